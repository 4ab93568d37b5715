/*
 * Declares the Retrofit endpoints for requesting, confirming and cancelling bookings, for setting
 * and paying tips, and for reading booking lists. Every function is a suspend call that returns
 * the raw Retrofit Response, so callers such as ManageBookingNetworkDataSource can look at the
 * status, headers and error body themselves. Paths mix v1 and v2 prefixes, and the confirm path is
 * declared for both POST and PATCH. Each nullable @Query value, such as lang, is left out of the
 * URL by Retrofit when it is null.
 */
package booking.datasource

import com.belronex.core.data.model.booking.network.Booking
import com.belronex.core.data.model.booking.network.BookingTipPaymentBody
import com.belronex.core.data.model.booking.network.ConfirmBookingResponse
import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody
import com.belronex.core.data.model.booking.network.RequestBookingResponse
import com.belronex.core.data.model.booking.network.TipCapturedResponse
import com.belronex.core.data.model.booking.network.UpdateBookingTipRequestBody

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BookingApi {
    /**
     * Pair bookings use their own paths under "pair", with the same request body and response
     * types as single bookings.
     */
    @POST("v2/bookings/request")
    suspend fun requestBooking(@Body createBookingRequestBody: CreateUpdateBookingRequestBody): Response<RequestBookingResponse>

    @POST("v2/bookings/pair/request")
    suspend fun requestPairBooking(@Body createBookingRequestBody: CreateUpdateBookingRequestBody): Response<RequestBookingResponse>

    @POST("v1/bookings/{bookingId}/confirm")
    suspend fun confirmBooking(
        @Path("bookingId") bookingId: String,
        @Query("lang") lang: String?
    ): Response<ConfirmBookingResponse>

    @POST("v1/bookings/pair/{bookingId}/confirm")
    suspend fun confirmPairBooking(
        @Path("bookingId") booking: String,
        @Query("lang") lang: String?
    ): Response<ConfirmBookingResponse>

    /**
     * Response<Void> means no body is read, so the outcome rests on the status code alone.
     */
    @POST("v1/bookings/{bookingId}/cancel")
    suspend fun cancelBooking(
        @Path("bookingId") bookingId: String
    ): Response<Void>

    /**
     * Same path and query as confirmBooking, but sent with PATCH instead of POST.
     */
    @PATCH("v1/bookings/{bookingId}/confirm")
    suspend fun confirmBookingPatch(
        @Path("bookingId") bookingId: String,
        @Query("lang") lang: String?
    ): Response<ConfirmBookingResponse>

    /**
     * The first request is a v2 POST, while this update to an existing request is a v1 PATCH with
     * the same body type.
     */
    @PATCH("v1/bookings/{bookingId}/request")
    suspend fun updateBookingRequest(
        @Path("bookingId") bookingId: String,
        @Body createBookingRequestBody: CreateUpdateBookingRequestBody,
    ): Response<RequestBookingResponse>

    /**
     * There is no response body, so ManageBookingNetworkDataSource reads the etag header of this
     * response.
     */
    @PATCH("v1/bookings/{bookingId}/tip")
    suspend fun updateBookingTip(
        @Path("bookingId") bookingId: String,
        @Body updateBookingTipRequestBody: UpdateBookingTipRequestBody,
    ): Response<Void>

    @POST("v1/bookings/{bookingId}/tip-payment")
    suspend fun processTipPayment(
        @Path("bookingId") bookingId: String,
        @Query("lang") lang: String?,
        @Body bookingTipPaymentBody: BookingTipPaymentBody
    ): Response<TipCapturedResponse>

    /**
     * The limit is sent as a string; ManageBookingNetworkDataSource turns an Int into one, and
     * null drops the parameter.
     */
    @GET("v2/bookings/active/me")
    suspend fun getActiveBookings(
        @Query("limit") limit: String?
    ): Response<List<Booking>>

    /** The passenger's bookings of one history list ([filter]: upcoming, active or past), a page of 50 at a time. */
    @GET("v2/bookings/me")
    suspend fun getBookings(
        @Query("filter") filter: String,
        @Query("page") page: Int
    ): Response<List<Booking>>

    /**
     * The passenger's bookings of the lists [filter] (comma-separated), [pageSize] a page, sorted as [sort] says
     * ("-completedAt": the latest completed first), of those completed from [fromCompletedAt] on.
     */
    @GET("v2/bookings/me")
    suspend fun getBookingStates(
        @Query("filter") filter: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sort: String,
        @Query("fromCompletedAt") fromCompletedAt: String,
        @Query("locale") locale: String
    ): Response<List<Booking>>

    /** One of the passenger's bookings, as it is now. */
    @GET("v1/bookings/{bookingId}")
    suspend fun getBooking(@Path("bookingId") bookingId: String): Response<Booking>
}
