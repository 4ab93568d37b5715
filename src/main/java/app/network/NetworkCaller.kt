package app.network

import com.belronex.core.data.model.BelroNexApiErrorResponse
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.util.ArrayDeque
import java.util.Collections
import kotlin.coroutines.cancellation.CancellationException

/**
 * Builds the Retrofit service for [serviceClass] and runs its calls, wrapping the outcome
 * in a [NetworkResult].
 */
class NetworkCaller<T>(
    serviceClass: Class<*>,
    retrofitBuilder: Retrofit.Builder
) {
    val retrofit: Retrofit
    val service: T

    init {
        // The base URL is a setting: the system property passenger.api, so that runs and tests
        // point the app at a server on this machine.
        val baseUrl = System.getProperty(BASE_URL_SETTING, "https://api.passenger.example/").toHttpUrl()

        val pathSegments = baseUrl.pathSegments
        // A base ending in a slash parses with an empty last path segment; any other last segment
        // fails construction here.
        val isPathSeparator = "" == pathSegments[pathSegments.size - 1]
        if (!isPathSeparator) {
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
        }
        // Retrofit adds its default call factory, call adapters and built-in converters after
        // the builder's own.
        retrofit = retrofitBuilder.baseUrl(baseUrl).build()

        if (serviceClass.isInterface) {
            // Reject generic service interfaces, including inherited ones.
            val queue = ArrayDeque<Class<*>>(1)
            queue.add(serviceClass)
            while (!queue.isEmpty()) {
                val candidate = queue.removeFirst()
                if (candidate.typeParameters.size != 0) {
                    var message =
                        "Type parameters are unsupported on " + candidate.name
                    if (candidate != serviceClass) {
                        message = message + " which is an interface of " + serviceClass.name
                    }
                    throw IllegalArgumentException(message)
                }
                Collections.addAll<Class<*>>(queue, *candidate.interfaces)
            }
        } else {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // Retrofit validates each declared method at build time when the builder asks it to.
        // The proxy implements serviceClass only; the cast to T is unchecked at runtime.
        @Suppress("UNCHECKED_CAST")
        service = retrofit.create(serviceClass) as T
    }

    /**
     * Calls a block of code inside a try/catch block.
     * If successful, a value of [NetworkResult.Success] is returned.
     * If there is an exception thrown, with or without an HTTP error code, this will be caught.
     *
     * @param T The data type of the body contained in the expected result of the call (i.e. body, errorBody)
     * @param block A callback that expects to receive a response of [BelroNexApiErrorResponse]
     * in its errorBody if the call fails.
     */
    suspend fun <T> safeExecute(
        block: suspend () -> Response<T>
    ): NetworkResult<T> {
        return try {
            val response: Response<T> = block()
            // Success on a 2xx code, with the response's headers.
            if (response.isSuccessful) {
                // A body-less reply (Response<Void>) leaves the body null.
                @Suppress("UNCHECKED_CAST")
                NetworkResult.Success(response.body() as T, response.headers())
            } else {
                // The error body is converted to BelroNexApiErrorResponse; an absent body or a null
                // conversion falls back to ExceptionError carrying the HTTP code.
                val errorBody = response.errorBody()
                val error = if (errorBody != null) retrofit
                    .responseBodyConverter<BelroNexApiErrorResponse>(
                        BelroNexApiErrorResponse::class.java,
                        emptyArray()
                    )
                    .convert(errorBody)
                else null
                if (error != null) {
                    NetworkResult.HttpError(error)
                } else {
                    val errorDescription = "network error"
                    val exception = Exception(errorDescription)
                    NetworkResult.ExceptionError(
                        exception,
                        response.code()
                    )
                }
            }

        } catch (e: IOException) {
            NetworkResult.ExceptionError(e, null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: RuntimeException) {
            NetworkResult.ExceptionError(e, null)
        }
    }

    companion object {
        /** The system property that holds the API's base URL (ending in /). */
        const val BASE_URL_SETTING = "passenger.api"
    }
}
