/*
 * Runs NetworkCaller against a JDK HttpServer on a free loopback port that answers the token path
 * by trip id. It gives a token for "trip-1", a 410 with a JSON null body for "closed", and a coded
 * 404 for any other trip. Each test gets its caller from caller(), which sets the base URL
 * property before building the NetworkCaller. The tests check how safeExecute sorts answers into
 * Success, HttpError and ExceptionError, and how TokenDataSourceImpl turns them into DataResult.
 * tearDown stops the server and clears the property.
 */
package app.network

import com.sun.net.httpserver.HttpServer
import consumer.token.TokenDataSourceImpl
import consumer.token.TokenService
import errors.AppError
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.DataResult
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress

/** NetworkCaller against a small server on 127.0.0.1, pointed at by the base URL setting. */
@RunWith(RobolectricTestRunner::class)
class NetworkCallerTest {
    /**
     * Port 0 lets the system pick a free port, read back later through server.address.port; a
     * backlog of 0 means the system default. JUnit builds a new instance for each test, so each
     * test gets its own server.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/v1/google-fleet-engine/token") { exchange ->
            val trip = exchange.requestURI.query.removePrefix("tripid=")
            val (status, body) = when (trip) {
                "trip-1" -> 200 to """{"token":"token-for-$trip","expirationTimestamp":1000}"""
                "closed" -> 410 to "null"
                else -> 404 to """{"code":"TOKEN-404","message":"no trip $trip"}"""
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("etag", "\"7\"")
            // A length of -1 tells HttpServer there is no body. Every body here has bytes ("null"
            // has four), so the exact length is sent.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            // Closing the response body ends the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private fun caller(): NetworkCaller<TokenService> {
        // The property is set on every call and before construction, because the constructor reads
        // it.
        System.setProperty(NetworkCaller.BASE_URL_SETTING, "http://127.0.0.1:${server.address.port}/")
        return NetworkCaller(TokenService::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))
    }

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty(NetworkCaller.BASE_URL_SETTING)
    }

    @Test
    fun aSuccessfulCallGivesTheBodyAndHeaders() {
        val api = caller()
        // The cast makes any other result subtype fail the test with a ClassCastException.
        val result = runBlocking { api.safeExecute { api.service.getToken("trip-1") } } as NetworkResult.Success

        assertEquals("token-for-trip-1", result.body.token)
        assertEquals(1000L, result.body.expirationTimestamp)
        assertEquals("\"7\"", result.headers?.get("etag"))
    }

    @Test
    fun anErrorBodyBecomesHttpErrorAndANullOneKeepsTheCode() {
        val api = caller()
        // "trip-2" falls into the else branch: a 404 whose JSON error body is parsed into
        // errorBody.
        val httpError = runBlocking { api.safeExecute { api.service.getToken("trip-2") } } as NetworkResult.HttpError
        assertEquals("TOKEN-404", httpError.errorBody.code)
        assertEquals("no trip trip-2", httpError.errorBody.message)

        // The 410's body parses to no error object, so the result is an ExceptionError that still
        // carries the HTTP status.
        val noBody = runBlocking { api.safeExecute { api.service.getToken("closed") } } as NetworkResult.ExceptionError
        assertEquals(410, noBody.code)
    }

    @Test
    fun theTokenSourceGivesTheTokenOrTheServersError() {
        val source = TokenDataSourceImpl(caller())
        val token = runBlocking { source.getToken("trip-1") } as DataResult.Success
        assertEquals("token-for-trip-1", token.data.token)

        val error = runBlocking { source.getToken("trip-2") } as DataResult.Error
        // The data source maps the server's message and code into AppError in that order.
        assertEquals(AppError("no trip trip-2", "TOKEN-404"), error.error)
    }

    @Test
    fun anUnreachableServerGivesExceptionErrorWithoutCode() {
        val api = caller()
        // The caller is built first, then the server stops, so the call gets no HTTP answer at all
        // and no status code.
        server.stop(0)
        val result = runBlocking { api.safeExecute { api.service.getToken("trip-1") } } as NetworkResult.ExceptionError
        assertNull(result.code)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aBaseUrlWithoutTrailingSlashIsRefused() {
        // The path "/v1" lacks a trailing slash, and construction throws before the builder's
        // missing converter could matter.
        System.setProperty(NetworkCaller.BASE_URL_SETTING, "http://127.0.0.1:${server.address.port}/v1")
        NetworkCaller<TokenService>(TokenService::class.java, Retrofit.Builder())
    }
}
