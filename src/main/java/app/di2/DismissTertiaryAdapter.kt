/*
 * Forwards each call to SettingsNavigator.dismiss with no arguments.
 */
package app.di2

import app.navigation3.SettingsNavigator

class DismissTertiaryAdapter(private val navigator: SettingsNavigator) : () -> Unit {
    override fun invoke() {
        navigator.dismiss()
    }
}
