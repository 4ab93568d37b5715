package app.network

import com.belronex.core.data.model.BelroNexApiErrorResponse
import okhttp3.Headers

/**
 * Outcome of a network request: a successful body, a parsed HTTP error body,
 * or an exception with an optional HTTP code.
 */
sealed class NetworkResult<T> {
    /**
     * headers may be null.
     */
    data class Success<T>(
        val body: T,
        val headers: Headers?
    ) : NetworkResult<T>()

    data class HttpError<T>(
        val errorBody: BelroNexApiErrorResponse
    ) : NetworkResult<T>()

    /**
     * code is null when the request threw instead of returning a response.
     */
    data class ExceptionError<T> (
        val exception: Exception,
        val code: Int?
    ) : NetworkResult<T>()
}
