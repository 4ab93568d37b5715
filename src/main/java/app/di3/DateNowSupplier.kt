/*
 * Creates a fresh Date holding the current time each time it is invoked.
 */
package app.di3

import java.util.Date
import nu.NoArgFunction

class DateNowSupplier : NoArgFunction<Date> {
    override fun invoke(): Date = Date()

    companion object {
        val instance = DateNowSupplier()
    }
}
