package app.di2

import profile.UserNavigator

/**
 * Same behaviour as GoBackToUserProfileAdapter; separate type for distinct injection.
 */
class GoBackToUserProfileSecondaryAdapter(private val navigator: UserNavigator) : () -> Unit {
    override fun invoke() {
        navigator.goBackToUserProfile()
    }
}
