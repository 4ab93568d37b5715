/*
 * Forwards each call to UserNavigator.goBackToUserProfile with no arguments.
 */
package app.di2

import user.UserNavigator

class GoBackToUserProfileAdapter(private val navigator: UserNavigator) : () -> Unit {
    override fun invoke() {
        navigator.goBackToUserProfile()
    }
}
