package app.di2

import app.repository.UserNavigator
import app.repository.UserNavigatorHolder
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The holder is bound as receiver and must implement UserNavigator, since each call casts it.
 */
class CommunicationLanguageFunction(holder: UserNavigatorHolder) : FunctionReferenceImpl(
    0,
    holder,
    UserNavigator::class.java,
    "goToUserCommunicationLanguage",
    "goToUserCommunicationLanguage()V",
    0
), () -> Unit {
    /**
     * Throws ClassCastException if the holder is not a UserNavigator.
     */
    override fun invoke() {
        (receiver as UserNavigator).goToUserCommunicationLanguage()
    }
}
