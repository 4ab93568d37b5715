package app.cache

import result.ActionResult

/**
 * Use case for clearing all user-related cached data.
 *
 * **Data cleared includes:**
 * - Booking and trip information
 * - Location and address caches
 * - Payment information
 * - Vehicle selections
 * - Authentication state
 * - Logging context
 * - Analytics context
 * - Error states
 */
interface ClearUserCacheUseCase {
    /**
     * Clears all user-specific cached data.
     *
     * Operations performed in order:
     * 1. Clear error handling state
     * 2. Clear logging context (set userId and latest active booking id to null)
     * 3. Clear booking and trip caches
     * 4. Clear location and address caches
     * 5. Clear payment caches
     * 6. Clear vehicle selections
     * 7. Clear authentication state
     * 8. Clear analytics context
     *
     * @return [ActionResult.Idle] always in the current implementation.
     */
    suspend fun clear(): ActionResult
}
