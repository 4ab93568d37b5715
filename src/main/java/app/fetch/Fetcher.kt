package app.fetch

import result.DataResult

/**
 * A data source that can perform a fetch
 * once returning data or an error
 *
 * @param T Generic data type
 */
interface Fetcher<T> {
    /**
     * Suspends until a single result or error is returned.
     */
    suspend fun fetch(): DataResult<T>
}
