package app.location3

import domain.location.model.LocationState

/**
 * Use case for fetching the device's current location coordinates.
 *
 * This use case orchestrates the entire location retrieval flow including:
 * - Permission checking and requesting based on [requestPermission] flag
 * - Location fetching and location settings validation
 * - Determining approximate vs precise location status
 *
 * The function implements the following result strategy:
 * - Returns [LocationState.Unavailable] when permissions not granted
 * - Returns [LocationState.Idle] when the location settings check fails
 * - Returns [LocationState.Coordinates] with approximate flag (true if only COARSE permission)
 * - Returns [LocationState.Error] for unexpected fetching failures
 */
interface FetchCurrentCoordinatesUseCase {
    /**
     * Fetches the current device location coordinates.
     *
     * @param requestPermission Whether to request permissions if not granted.
     * @return [LocationState.Coordinates] with the current location and approximate flag,
     *         [LocationState.Unavailable] if permissions not granted,
     *         [LocationState.Idle] if the location settings check fails,
     *         or [LocationState.Error] for unexpected failures
     */
    suspend fun fetchCurrentLocationCoordinates(requestPermission: Boolean): LocationState
}
