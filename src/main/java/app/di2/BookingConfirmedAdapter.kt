/*
 * Suspending function object that forwards each call to HomeScreen.onBookingConfirmed.
 */
package app.di2

import app.intent.HomeScreen

class BookingConfirmedAdapter(private val screen: HomeScreen) : suspend () -> Unit {
    override suspend fun invoke() {
        screen.onBookingConfirmed()
    }
}
