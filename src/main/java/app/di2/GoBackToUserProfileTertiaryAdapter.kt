/*
 * Makes the same UserNavigator.goBackToUserProfile call as the other two GoBackToUserProfile
 * types.
 */
package app.di2

import user.UserNavigator

class GoBackToUserProfileTertiaryAdapter(private val navigator: UserNavigator) : () -> Unit {
    override fun invoke() {
        navigator.goBackToUserProfile()
    }
}
