/*
 * A () -> Unit callback that calls goToEditNames through UserNavigator.
 */
package app.di2

import user.UserNavigator
import user.UserNavigatorHolder

class GoToEditNamesRef(private val receiver: UserNavigatorHolder) : () -> Unit {
    override fun invoke() = (receiver as UserNavigator).goToEditNames()
}
