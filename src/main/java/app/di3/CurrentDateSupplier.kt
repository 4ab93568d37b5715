/*
 * No-argument function that returns a new Date for the current moment on each call.
 */
package app.di3

import java.util.Date
import nu.NoArgFunction

class CurrentDateSupplier : NoArgFunction<Date> {
    override fun invoke(): Date = Date()

    companion object {
        val instance = CurrentDateSupplier()
    }
}
