/*
 * Sets up the Maps SDK with the latest renderer requested and turns the returned status code into
 * an action result.
 */
package app.initializer

import android.app.Application
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.maps.MapsInitializer
import errors.AppError
import result.ActionResult

/**
 * Initializes the Maps SDK with the latest renderer.
 */
class MapsRendererInitializer(private val application: Application) : Initializer {

    override suspend fun init(): ActionResult {
        val rendererStatus = MapsInitializer.initialize(
            application,
            MapsInitializer.Renderer.LATEST,
        ) { }

        // Only ConnectionResult.SUCCESS counts as success; every other code gives the same generic
        // failure.
        return when (rendererStatus) {
            ConnectionResult.SUCCESS -> ActionResult.Idle
            else -> ActionResult.Failure(AppError("Something went wrong."))
        }
    }
}
