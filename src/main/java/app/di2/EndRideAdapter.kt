/*
 * Forwards each call to BookingScreen.end, without suspending.
 */
package app.di2

import booking2.BookingScreen

class EndRideAdapter(private val screen: BookingScreen) : () -> Unit {
    override fun invoke() {
        screen.end()
    }
}
