/*
 * Supplies the same fixed string, 4.7.3, each time it is invoked.
 */
package app.di3

import nu.NoArgFunction

class VersionSupplier : NoArgFunction<String> {
    override fun invoke(): String = "4.7.3"

    companion object {
        val instance = VersionSupplier()
    }
}
