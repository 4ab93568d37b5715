/*
 * Plain function returning to the user profile through UserNavigatorHolder.
 */
package app.di2

import user.UserNavigatorHolder

internal class UserProfileBackRef(private val target: UserNavigatorHolder) : () -> Unit {
    override fun invoke() {
        target.goBackToUserProfile()
    }
}
