/*
 * Drives an OpenID Connect sign-in through the AppAuth library. It discovers the provider's
 * configuration, launches the browser authorization request from the current activity, then
 * exchanges the returned code, or a refresh token, for tokens. Callback-based AppAuth calls become
 * suspending functions through suspendCoroutine. The AuthorizationService is created lazily from
 * whichever activity is current and stored with that activity's class name, which dispose must
 * match before releasing it. fetchAuthCode only starts the flow; exchangeAuthCode must later
 * receive the result intent to finish it.
 */
package app.auth

import android.content.Intent
import android.net.Uri
import androidx.core.os.LocaleListCompat
import authmodel.AuthRequest
import authmodel.AuthResult
import domain.AnalyticsTracker
import errors.AppError
import app.lifecycle.ActivityLifecycleTracker
import app.logging.Logging
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import result.ActionResult
import app.di3.TrueProvider
import util.logTag
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AuthDataSource(
    private val activityProvider: ActivityLifecycleTracker,
    shouldShowLoginPrompt: TrueProvider
) : AnalyticsTracker {

    /**
     * Invoked on each fetchAuthCode call, so the prompt decision can differ between requests.
     */
    private val shouldShowLoginPrompt: () -> Boolean = shouldShowLoginPrompt

    /**
     * Created lazily by getAuthService and cleared by dispose; null means no service is held.
     */
    private var authService: AuthorizationService? = null
    /**
     * Simple class name of the activity the service was built with; dispose compares its source
     * against this.
     */
    private var serviceName: String? = null
    private var authResponse: AuthorizationResponse? = null
    private var authException: AuthorizationException? = null

    private val clientId = "YOUR_CLIENT_ID"
    // The identity provider is a setting: the system property passenger.auth, so that runs and
    // tests point the sign-in at a provider on this machine.
    private val issuerUri: Uri = Uri.parse(System.getProperty(ISSUER_SETTING, "https://accounts.example"))
    private val redirectUri: Uri = Uri.parse("com.example.app://oauth-callback")

    /**
     * The discovery document is fetched before the token is checked, so an empty token still costs
     * a configuration request before it is rejected. A non-empty token becomes a refresh_token
     * grant sent through exchangeCode.
     */
    override suspend fun refresh(refreshToken: String): AuthResult {
        val serviceConfiguration = suspendCoroutine<AuthorizationServiceConfiguration?> { continuation ->
            fetchConfiguration(continuation)
        }
        if (serviceConfiguration == null) {
            val error = AppError(message = "Service Configuration not found")
            return AuthResult.Error(error)
        }

        return if (refreshToken.isNotEmpty()) {
            val request = TokenRequest.Builder(serviceConfiguration, clientId)
                .setRefreshToken(refreshToken)
                .setGrantType(GrantTypeValues.REFRESH_TOKEN)
                .build()
            suspendCoroutine { continuation -> exchangeCode(continuation, request) }
        } else {
            AuthResult.Error(AppError(message = "Refresh token is empty"))
        }
    }

    /**
     * Returns Idle once the request is launched; tokens arrive later, when the result intent is
     * passed to exchangeAuthCode.
     */
    override suspend fun fetchAuthCode(authReq: AuthRequest): AuthResult {
        val serviceConfiguration = suspendCoroutine<AuthorizationServiceConfiguration?> { continuation ->
            fetchConfiguration(continuation)
        }
        if (serviceConfiguration == null) {
            return AuthResult.Error(AppError("Service Configuration not found"))
        }

        // The first call needs a current activity; with none and no cached service, the request
        // fails here.
        val authService = getAuthService()
        if (authService == null) {
            Logging.logE(logTag(this), "Error initializing authorization service")
            return AuthResult.Error(AppError("Service initialization error"))
        }

        val authRequestBuilder = AuthorizationRequest.Builder(
            serviceConfiguration,
            clientId,
            authReq.responseType,
            redirectUri
        ).apply {
            // Scopes are set only when the request carries them.
            authReq.scope?.let { setScopes(*it.toTypedArray()) }
            // Space-separated language tags of the device's preferred locales
            val locales = LocaleListCompat.getDefault()
            // Each tag is followed by a space and the tail is trimmed, so en-US and de-DE give
            // "en-US de-DE".
            var uiLocales = ""
            for (index in 0 until locales.size()) {
                uiLocales += "${locales[index]?.toLanguageTag()} "
            }
            setUiLocales(uiLocales.trim())
        }

        // The entries are copied into a fresh mutable map, so a null map still sets an empty
        // parameter set.
        val additionalParameters = mutableMapOf<String, String>().apply {
            authReq.additionalParameters?.let { putAll(it) }
        }
        authRequestBuilder.setAdditionalParameters(additionalParameters)

        // The prompt is applied only when the request has one and the provider returns true at
        // this moment.
        authReq.prompt?.takeIf { shouldShowLoginPrompt() }?.let {
            authRequestBuilder.setPrompt(it)
        }

        val authRequest = authRequestBuilder.build()
        val customTabsIntent = authService.createCustomTabsIntentBuilder().build()
        val authIntentLauncher = authService.getAuthorizationRequestIntent(authRequest, customTabsIntent)

        val activity = activityProvider.currentActivity
        if (activity != null) {
            // The activity gets the outcome through its result callback under request code 444.
            activity.startActivityForResult(authIntentLauncher, 444)
            return AuthResult.Idle
        }
        Logging.logE(logTag(this), "Missing activity context to start authorization request")
        return AuthResult.Error(AppError("Missing context to start request"))
    }

    /**
     * Releases the service only when source equals the recorded activity class name. Any other
     * source, or having no service, does nothing and returns Idle.
     */
    override fun dispose(source: String): ActionResult {
        val authService = authService
        if (authService == null) return ActionResult.Idle
        if (source == serviceName) {
            return try {
                // The fields are cleared only after dispose returns, so a throwing dispose leaves
                // the service held and the call reports Failure.
                authService.dispose()
                serviceName = null
                this.authService = null
                Logging.logD(logTag(this), "Disposed authorization service with context from: $source")
                ActionResult.Idle
            } catch (error: Exception) {
                Logging.logW(logTag(this), "Something went wrong disposing authorization service", error)
                ActionResult.Failure(error = AppError(message = "Failed to dispose auth service"))
            }
        }
        return ActionResult.Idle
    }

    /**
     * A response wins over an exception. When the intent yields a response, the code exchange
     * runs; otherwise the stored exception picks the result.
     */
    override suspend fun exchangeAuthCode(intent: Intent?): AuthResult {
        // The response is overwritten only when an intent arrives; a null intent clears both
        // the exception and any earlier response.
        if (intent != null) {
            authResponse = AuthorizationResponse.fromIntent(intent)
            authException = AuthorizationException.fromIntent(intent)
        } else {
            authResponse = null
            authException = null
        }

        val authResp = authResponse
        if (authResp != null) {
            val tokenRequest = authResp.createTokenExchangeRequest()
            return suspendCoroutine { continuation -> exchangeCode(continuation, tokenRequest) }
        }

        // Matches by equality against AppAuth's predefined exceptions. For an invalid request, the
        // provider's error string selects the specific result.
        return when (authException) {
            AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW -> {
                Logging.logD(logTag(this), "User cancelled request", authException)
                AuthResult.Cancelled
            }
            AuthorizationException.AuthorizationRequestErrors.INVALID_REQUEST -> {
                Logging.logW(logTag(this), "Invalid authorization request", authException)
                when (authException?.error) {
                    "Corporation Does Not Exist" -> AuthResult.CorporationNotExist
                    "Too Many Attempts" -> AuthResult.TooManyAttempts
                    "Challenge Expired" -> AuthResult.ChallengeExpired
                    else -> AuthResult.Error(AppError("Invalid request code exchange error"))
                }
            }
            // A null intent, or an intent carrying neither a response nor an exception, ends here.
            null -> AuthResult.NoResponse
            else -> {
                Logging.logW(logTag(this), "Unknown authorization error.", authException)
                AuthResult.Error(AppError("Unknown code exchange error"))
            }
        }
    }

    private fun fetchConfiguration(continuation: Continuation<AuthorizationServiceConfiguration?>) {
        val callback = AuthorizationServiceConfiguration.RetrieveConfigurationCallback { configuration, _ ->
            continuation.resume(configuration)
        }
        val openIDConnectDiscoveryUri = issuerUri.buildUpon().appendPath(".well-known")
            .appendPath("openid-configuration")
            .build()
        AuthorizationServiceConfiguration.fetchFromUrl(openIDConnectDiscoveryUri, callback)
    }

    /**
     * The caller is resumed from one of two places: directly with an error when no service can be
     * made, or from the token callback, which reports success only when a response is present.
     */
    private fun exchangeCode(continuation: Continuation<AuthResult>, request: TokenRequest) {
        val authService = getAuthService()
        if (authService == null) {
            Logging.logE(logTag(this), "Error initializing authorization service")
            continuation.resume(AuthResult.Error(AppError("Service initialization error")))
            return
        }
        authService.performTokenRequest(request) { response, exception ->
            if (response != null) {
                continuation.resume(AuthResult.Success(response))
            } else {
                Logging.logW(logTag(this), "Token request failed", exception)
                continuation.resume(AuthResult.Error(AppError("Token request failed")))
            }
        }
    }

    /**
     * The service binds to the activity that is current at first use and is reused afterwards,
     * even if that activity changes.
     */
    fun getAuthService(): AuthorizationService? {
        if (authService == null) {
            activityProvider.currentActivity?.apply {
                serviceName = javaClass.simpleName
                authService = AuthorizationService(this)
            }
        }
        return authService
    }

    companion object {
        /** The system property that holds the identity provider's issuer URL. */
        const val ISSUER_SETTING = "passenger.auth"
    }
}
