package app.di2

import app.model2.UiAction
import app.navigation3.SettingsNavigator

/**
 * Wraps SettingsNavigator.dispatchSettingsUpdate, which opens the add-favourite flow on a favourite, for injection.
 */
class GoToEditFavouriteFunction(private val navigator: SettingsNavigator) : (UiAction.EditFavourite) -> Unit {
    override fun invoke(params: UiAction.EditFavourite) {
        navigator.dispatchSettingsUpdate(params)
    }
}
