package app.address

import com.belronex.core.domain.model.address.DomainAddress
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The passenger API's address suggestions: the places matching a typed text. */
interface AutoCompleteApi {
    @GET("v1/places/autocomplete")
    suspend fun autocomplete(@Query("query") query: String, @Query("language") language: String): Response<List<DomainAddress>>
}
