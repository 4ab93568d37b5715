/*
 * Binds goToDestination on the holder as a no-argument function. Invoke casts the stored receiver
 * to HomeScreen and throws ClassCastException if the holder is not one.
 */
package app.booking.navigation

import app.intent.HomeScreen
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.DestinationViewModelHolder

class GoToDestinationRefFinalization(holder: DestinationViewModelHolder) : FunctionReferenceImpl(
    0, holder, HomeScreen::class.java, "goToDestination", "goToDestination()V", 0
), () -> Unit {
    override fun invoke() = (receiver as HomeScreen).goToDestination()
}
