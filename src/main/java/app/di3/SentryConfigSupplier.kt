/*
 * Returns the same SentryConfig given at construction on every call.
 */
package app.di3

import com.belronex.core.data.model.sentry.SentryConfig
import nu.NoArgFunction

class SentryConfigSupplier(val config: SentryConfig) : NoArgFunction<SentryConfig> {

    override fun invoke(): SentryConfig = config
}
