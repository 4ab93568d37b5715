package app.dallelor

/**
 * Navigates to tip post trip screen automatically when user completes a ride
 * and hasn't tipped yet
 */
interface NavigateToDalleLorTripUseCase {
    /**
     * Fires at most once per instance, even if no navigation happens.
     */
    suspend fun gotoDalleLorTripIfNeeded()
}
