/*
 * No-argument function that returns true on every call, shared through instance.
 */
package app.di3

import nu.NoArgFunction

class AlwaysTrueSupplier : NoArgFunction<Boolean> {
    override fun invoke(): Boolean = true

    companion object {
        val instance = AlwaysTrueSupplier()
    }
}
