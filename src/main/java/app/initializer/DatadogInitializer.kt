/*
 * Starts the Datadog SDK with crash reporting for the production release build, but only when the
 * client token string resource is non-empty. A missing token gives a failure with an explanatory
 * error. Otherwise the result depends on whether the SDK reports itself initialized after the
 * setup call.
 */
package app.initializer

import app.lifecycle.ActivityLifecycleTracker
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent
import com.ralvirex.taxibooker.lataxis.newcastle.R
import errors.AppError
import result.ActionResult

class DatadogInitializer(
    private val contextProvider: ActivityLifecycleTracker,
) : Initializer {

    @Suppress("BracesOnIfStatements")
    override suspend fun init(): ActionResult {
        // An empty resource becomes null here, which sends control to the missing-token failure
        // below.
        val clientToken = contextProvider.contextWrapper.getString(R.string.datadog_client_token)
            .takeIf { it.isNotEmpty() }

        if (clientToken != null) {
            val context = contextProvider.application
            val env = "prod"

            val configuration = Configuration.Builder(
                clientToken = clientToken,
                env = env,
                variant = "release",
                service = "passenger-app-android",
            ).setCrashReportsEnabled(true).build()

            // Creates and registers the default SDK core; if one is already registered, the SDK
            // only logs a warning and makes no new core.
            Datadog.initialize(context, configuration, TrackingConsent.GRANTED)

            // Checked after initialize, so a configuration the SDK did not take up ends in a
            // failure.
            val isDatadogInitialized: Boolean = Datadog.isInitialized()
            return if (isDatadogInitialized) ActionResult.Idle else ActionResult.Failure(null)
        }
        return ActionResult.Failure(AppError("Datadog is not initialized, client token was missing."))
    }
}
