/*
 * Constant supplier that always yields true, exposed through a shared instance.
 */
package app.di3

import nu.NoArgFunction

class TrueProvider : NoArgFunction<Boolean> {
    override fun invoke(): Boolean = true

    companion object {
        val instance = TrueProvider()
    }
}
