package navigation2

import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import javax.inject.Inject

/**
 * Holds the config and the analytics for injection as a single object.
 */
class ElnoViaDependencies @Inject constructor(
    val settings: AppConfig,
    val analytics: FirebaseAnalytics,
)
