package app.di2

import user.UserNavigator
import user.UserNavigatorHolder

/** The profile screen's back: closes the profile flow through its navigator. */
class DismissProfileReference(private val receiver: UserNavigatorHolder) : () -> Unit {
    override fun invoke() = (receiver as UserNavigator).dismissProfile()
}
