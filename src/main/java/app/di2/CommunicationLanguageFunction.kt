/*
 * Callback that casts its holder to UserNavigator and opens the user communication-language
 * screen.
 */
package app.di2

import user.UserNavigator
import user.UserNavigatorHolder

class CommunicationLanguageFunction(private val receiver: UserNavigatorHolder) : () -> Unit {
    override fun invoke() {
        (receiver as UserNavigator).goToUserCommunicationLanguage()
    }
}
