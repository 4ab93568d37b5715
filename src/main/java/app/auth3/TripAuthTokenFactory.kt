package app.auth3

import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenContext
import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenFactory
import kotlinx.coroutines.runBlocking

/**
 * A provider that performs a blocking operation used to return the auth token for the specific trip id
 */
class TripAuthTokenFactory(private val tokenFetcher: suspend (String) -> CachedToken?) : AuthTokenFactory {
    /**
     * Holds only the most recent token, so requests alternating between trips refetch every time.
     */
    private var cachedToken: CachedToken? = null

    /**
     * Blocks the calling thread until the suspend fetcher returns.
     */
    override fun getToken(context: AuthTokenContext): String = runBlocking {
        val tripId = context.tripId
            ?: throw RuntimeException("Trip ID is missing from AuthTokenContext")
        // Check if the token from the memory cache is valid
        cachedToken?.let {
            // Reuse needs both a matching trip id and an unexpired timestamp; a default instance
            // expires at 0 and never matches.
            if (System.currentTimeMillis() <= it.expiresAt && tripId == it.tripId) {
                return@runBlocking it.tokenValue
            }
        }
        // Fetch a new token
        cachedToken = tokenFetcher(tripId)

        // A null from the fetcher is stored as the cache, then reported as an exception.
        return@runBlocking cachedToken?.tokenValue ?: throw RuntimeException("Token is null")
    }

    class CachedToken(
        val expiresAt: Long = 0L,
        val tokenValue: String = "",
        val tripId: String? = ""
    )
}
