/*
 * Retrofit service for the current user's favourites on the backend. It creates a favourite, and
 * updates or deletes one by id, sending a request body where one is needed. It also fetches
 * favourites one page at a time.
 */
package favourites

import com.belronex.core.data.model.favourites.FavouriteRequestBody
import com.belronex.core.data.model.favourites.FetchFavouritesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FavouritesApi {

    /**
     * Response<Void> leaves callers only the status code, and non-2xx replies come back as a
     * Response rather than as a thrown exception. The leading slash resolves each path from the
     * host root of the base URL.
     */
    @PUT("/v1/favorites/{id}")
    suspend fun updateFavourite(
        @Path("id") favouriteId: String,
        @Body favouriteRequestBody: FavouriteRequestBody
    ): Response<Void>

    @DELETE("/v1/favorites/{id}")
    suspend fun deleteFavourite(
        @Path("id") favouriteId: String,
    ): Response<Void>

    @POST("/v1/favorites")
    suspend fun createFavourite(
        @Body favouriteRequestBody: FavouriteRequestBody,
    ): Response<Void>

    /**
     * Both page and maxPerPage are sent as query parameters.
     */
    @GET("/v1/favorites/me")
    suspend fun fetchFavourites(
        @Query("page") page: Int,
        @Query("maxPerPage") maxPerPage: Int,
    ): Response<FetchFavouritesResponse>
}
