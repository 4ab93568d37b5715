/*
 * No-argument callback that forwards to goBackToUserProfile on UserNavigatorHolder.
 */
package app.di2

import user.UserNavigatorHolder

class GoBackToUserProfileHandler(private val receiver: UserNavigatorHolder) : () -> Unit {
    override fun invoke() = receiver.goBackToUserProfile()
}
