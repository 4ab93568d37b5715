/*
 * Single adapter implementing three callback interfaces. The constructor values `first` and
 * `second` are untyped, and each callback casts them to the types it needs, so the caller must
 * supply matching values. The token callback turns a token response into `AuthTokens`. Every call
 * to it resumes the continuation once, with either success or failure.
 */
package app.auth

import app.logging.Logging
import errors.AppError
import io.sentry.h0_2
import io.sentry.hints.k_2
import io.sentry.n0_2
import io.sentry.n1_2
import io.sentry.p_2
import io.sentry.t1_2
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import net.openid.appauth.g_2
import network.NetResult
import token.AuthTokens
import util.logTag

class CallbackAdapter(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : net.openid.appauth.b_2.b_3, io.sentry.util.b_2.a_2, t1_2.c_2 {

    override fun a(p: Any?) {
        // Only kind 1 routes to `p_2.d`, and every other value goes to `n1_2.d`. Both calls get
        // `first`, `second` as a `File` and `p` as `k_2`.
        when (kind) {
            1 -> p_2.d(first as p_2, second as File, p as k_2)
            else -> n1_2.d(first as n1_2, second as File, p as k_2)
        }
    }

    override fun b(value: n0_2?) {
        val target = first as n0_2
        val listener = second as h0_2
        // Identity comparison, so the listener fires only for the exact captured instance, not for
        // an equal one.
        if (value === target) {
            listener.c()
        }
    }

    override fun c(response: g_2?) {
        val authDataSource = first as AuthDataSource
        @Suppress("UNCHECKED_CAST")
        val cont = second as Continuation<NetResult<AuthTokens>>
        // Since `resume` returns Unit, `handled` is null only when `response` is null. That null
        // is what selects the failure branch below.
        val handled: Unit? = response?.let { tokenResponse ->
            val tokens = arrayOf(tokenResponse.a, tokenResponse.c, tokenResponse.b)
            // Tokens are only built when all three values are present
            val authDetails = if (tokens.all { it != null }) {
                // All three values were checked non-null, so there are exactly three elements. The
                // array order a, c, b maps to access, id and refresh.
                val (accessToken, idToken, refreshToken) = tokens.filterNotNull()
                AuthTokens(accessToken, idToken, refreshToken)
            } else {
                null
            }
            authDetails?.let {
                cont.resume(NetResult.Success(it))
            } ?: run {
                Logging.LogFunctions.error(
                    authDataSource.logTag(),
                    "Missing some tokens after token exchange"
                )
                // Partial tokens fail with "Token exchange error", while a null response fails
                // with "Code exchange error".
                cont.resume(NetResult.Failure(AppError("Token exchange error")))
            }
        }
        if (handled == null) {
            Logging.LogFunctions.error(
                authDataSource.logTag(),
                "Error performing token request"
            )
            cont.resume(NetResult.Failure(AppError("Code exchange error")))
        }
    }
}
