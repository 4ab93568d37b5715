package navigation2

import app.location2.LocationRepository
import config.AppConfig
import javax.inject.Inject

/**
 * Holds the config and location repository for injection as a single object.
 */
class ElnoViaDependencies @Inject constructor(
    val settings: AppConfig,
    val analytics: LocationRepository,
)
