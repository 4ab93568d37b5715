package app.initializer

import app.lifecycle.ActivityLifecycleTracker
import com.ralvirex.taxibooker.lataxis.newcastle.R
import errors.AppError
import result.ActionResult

class DatadogInitializer(
    private val contextProvider: ActivityLifecycleTracker,
) : Initializer {

    @Suppress("BracesOnIfStatements")
    override suspend fun init(): ActionResult {
        // An empty token resource is treated as missing and skips setup.
        val clientToken = contextProvider.contextWrapper.getString(R.string.datadog_client_token)
            .takeIf { it.isNotEmpty() }

        if (clientToken != null) {
            val context = contextProvider.application
            val env = "prod"

            val configuration =
                c7.d_2(
                    c7.d_2.h,
                    clientToken,
                    "release",
                    env,
                    "passenger-app-android",
                    true,
                    bu.b0_2.c,
                )

            // Creates and registers the default SDK core unless one is already registered.
            val registry = v6.b_2.a
            // The registry is locked so a concurrent init cannot register a second default core.
            synchronized(registry) {
                // If a default core already exists, only a warning is logged and no new core is
                // made.
                if (registry.b["_dd.sdk_core.default"] != null) {
                    w6.a_2.b_2.b(x7.m_2.a, w6.a_2.c_2.WARN, w6.a_2.d_2.USER, v6.c_2.c, null, false, 56)
                } else {
                    val instanceId = v6.b_2.b.a("null/${configuration.a_5.h.c}")
                    // Without an instance id, an error is logged and no core is created.
                    if (instanceId == null) {
                        w6.a_2.b_2.b(x7.m_2.a, w6.a_2.c_2.ERROR, w6.a_2.d_2.USER, v6.d_2.c, null, false, 56)
                    } else {
                        val sdkCore = b7.d_2(context, instanceId, "_dd.sdk_core.default")
                        sdkCore.k(configuration)
                        sdkCore.j().i.q()

                        val instances = registry.b
                        // Checked again just before storing, so an existing default entry is never
                        // overwritten.
                        if (instances.containsKey("_dd.sdk_core.default")) {
                            w6.a_2.b_2.b(
                                registry.a,
                                w6.a_2.c_2.WARN,
                                w6.a_2.d_2.USER,
                                f7.q_2("_dd.sdk_core.default"),
                                null,
                                false,
                                56,
                            )
                        } else {
                            instances["_dd.sdk_core.default"] = sdkCore
                        }
                    }
                }
            }

            // Success is judged by the SDK's own initialized state, so a core registered earlier
            // also counts as Idle.
            val isDatadogInitialized: Boolean = v6.b_2.b()
            return if (isDatadogInitialized) ActionResult.Idle else ActionResult.Failure(null)
        }
        // Reached only when the token is missing or empty.
        return ActionResult.Failure(AppError("Datadog is not initialized, client token was missing."))
    }
}
