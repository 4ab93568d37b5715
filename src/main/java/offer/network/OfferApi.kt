/*
 * Retrofit interface with one suspend GET call that fetches ETA offers for an offer type between a
 * pickup and a destination, returned inside a Response so callers can check the status and read
 * the error body.
 */
package offer.network

import com.belronex.core.data.model.offer.OfferType
import com.belronex.core.data.model.offer.OffersResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OfferApi {
    /**
     * The offer type fills the path segment, and every other argument is sent as a required query
     * parameter.
     */
    @GET("v4/offersEta/{offerType}")
    suspend fun getOffersEta(
        @Path("offerType") offerType: OfferType,
        @Query("pickupLatitude") pickupLatitude: Double,
        @Query("pickupLongitude") pickupLongitude: Double,
        @Query("destinationLatitude") destinationLatitude: Double,
        @Query("destinationLongitude") destinationLongitude: Double,
        @Query("businessAccountId") businessAccountId: String,
        @Query("pickupDispatchAddressId") pickupDispatchAddressId: String,
        @Query("destinationDispatchAddressId") destinationDispatchAddressId: String,
        @Query("lang") lang: String
    ): Response<OffersResponse>
}
