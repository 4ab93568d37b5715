/*
 * Navigation contract for settings: closing the screen and passing favourite create or edit
 * actions onward.
 */
package app.navigation3

import app.intent.ActionHandler
import app.model2.UiAction

interface SettingsNavigator : ActionHandler {
    fun dismiss()
    fun dispatchSettingsChange(params: UiAction.CreateFavourite)
    fun dispatchSettingsUpdate(params: UiAction.EditFavourite)
}
