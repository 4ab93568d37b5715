package app.di2

import app.model2.UiAction
import app.navigation3.SettingsNavigator

/**
 * Wraps SettingsNavigator.dispatchSettingsChange, which opens the add-favourite flow, for injection.
 */
class GoToCreateFavouriteFunction(private val navigator: SettingsNavigator) : (UiAction.CreateFavourite) -> Unit {
    override fun invoke(params: UiAction.CreateFavourite) {
        navigator.dispatchSettingsChange(params)
    }
}
