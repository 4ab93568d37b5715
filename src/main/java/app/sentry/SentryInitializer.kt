/*
 * Starts Sentry reporting for the application from a config fetched once per init() call. The
 * config's environment and product version become the SDK's environment and release, and the
 * environment is also set as a scope tag.
 */
package app.sentry

import android.app.Application
import app.di3.SentryConfigSupplier
import com.belronex.core.data.model.sentry.SentryConfig
import io.sentry.Sentry
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid

class SentryInitializer(
    private val application: Application,
    configProvider: SentryConfigSupplier
) : Initializer {

    /**
     * This assignment to a () -> SentryConfig property compiles only because SentryConfigSupplier
     * is that function type or a subtype of it.
     */
    private val configProvider: () -> SentryConfig = configProvider

    override fun init() {
        val config = configProvider.invoke()
        val environment = config.environment
        val productVersion = config.productVersion

        SentryAndroid.init(application, AndroidLogger()) { options ->
            options.environment = environment
            options.release = productVersion
        }
        Sentry.configureScope { scope ->
            scope.setTag("environment", config.environment)
        }
    }
}
