/*
 * A () -> Unit callback that calls goToUserEmailEntry through the UserNavigator interface.
 */
package app.di2

import user.UserNavigator
import user.UserNavigatorHolder

class GoToUserEmailEntryRef(private val receiver: UserNavigatorHolder) : () -> Unit {
    override fun invoke() = (receiver as UserNavigator).goToUserEmailEntry()
}
