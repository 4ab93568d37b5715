package app.auth

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.auth2.TokenRefresherImpl
import app.booking.seen.SeenStateImpl
import app.cache.ClearUserCacheUseCase
import app.di3.TrueProvider
import app.lifecycle.ActivityLifecycleAdapter
import app.analytics.DelegatingAnalyticsEventUseCase
import app.dialog2.GenericDialogErrorEvent
import app.repository.StateRepository
import analytics.FirebaseAnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralvirex.taxibooker.lataxis.newcastle.R
import login.LoginViewModel
import app.login.LoginState
import app.model2.UiAction
import app.refresh.RefreshUseCaseImpl
import app.session.TokenExpiryCheckImpl
import app.session.logout.LogoutUseCaseImpl
import account.Account
import auth.AuthRepositoryImpl
import auth.LoginResult
import com.belronex.core.data.model.auth.Tokens
import com.ralvirex.stubs.passenger.StandInIdentityProvider
import errors.AppError
import errors.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import login2.LoginUseCaseImpl
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import notifications.NotificationRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.ActionResult
import result.DataResult
import storage.PreferencesLocalStore
import java.net.URL
import java.time.Duration
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/** Signing in on AppAuth against the stand-in identity provider on 127.0.0.1, and the session it leaves. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val idp = StandInIdentityProvider()
    /**
     * The default factory is JVM-wide, so it is kept here to restore in tearDown.
     */
    private val defaultSocketFactory: SSLSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
    private lateinit var activity: AppCompatActivity
    /**
     * One store backs the token store, the account repository and the session cleaner, so a new
     * AccountRepository later sees what sign-in wrote.
     */
    private val store = PreferencesLocalStore(app)
    private val tokenStore = TokenStoreProvider(store)
    private val accounts = AccountRepository(store, tokenStore)
    /**
     * Records each cache clear, so tests can count how many clears a flow made.
     */
    private val cacheClears = mutableListOf<Unit>()
    private val userCache = object : ClearUserCacheUseCase {
        override suspend fun clear(): ActionResult = ActionResult.Idle.also { cacheClears += Unit }
    }
    private lateinit var authDataSource: AuthDataSource
    private lateinit var authRepository: AuthRepositoryImpl
    private lateinit var login: LoginUseCaseImpl

    @Before
    fun setUp() {
        // The issuer setting is set before the auth data source is built below.
        System.setProperty(AuthDataSource.ISSUER_SETTING, idp.issuer())
        // Every HTTPS connection made after this line, including the fetch in browse(), uses the
        // provider's client context.
        HttpsURLConnection.setDefaultSSLSocketFactory(idp.clientContext().socketFactory)
        // The browser is installed before the first sign-in starts, because AppAuth needs one to
        // start a sign-in.
        installBrowser()
        // The activity is only created, and it is the one that AppAuth starts the browser from.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // The lifecycle adapter always reports the test activity as current. Its callbacks are
        // empty.
        val tracker = object : ActivityLifecycleAdapter() {
            override val application = app
            override val contextWrapper = activity
            override val currentActivity: AppCompatActivity? = activity
            override fun onActivityCreated(activity: android.app.Activity, bundle: android.os.Bundle?) {}
            override fun onActivityStarted(activity: android.app.Activity) {}
            override fun onActivityResumed(activity: android.app.Activity) {}
            override fun onActivityStopped(activity: android.app.Activity) {}
            override fun onActivityDestroyed(activity: android.app.Activity) {}
        }
        authDataSource = AuthDataSource(tracker, TrueProvider.instance)
        authRepository = AuthRepositoryImpl(authDataSource, tokenStore, accounts, SessionCleaner(store, tokenStore))
        login = LoginUseCaseImpl(authRepository, userCache, ErrorHandler())
    }

    @After
    fun tearDown() {
        // The provider is closed first, then the socket factory and the issuer setting are put
        // back for the next test.
        idp.close()
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSocketFactory)
        System.clearProperty(AuthDataSource.ISSUER_SETTING)
    }

    @Test
    fun signingInOnTheLoginScreenKeepsTheSession() {
        // The provider will authorize this subject when the browser step fetches its page.
        idp.signIn("passenger-1")
        var loggedIn = false
        val screen = loginScreen(loginAction = { loggedIn = true })

        screen.initialise()
        // Waits until AppAuth has started the browser activity for a result.
        pumpUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals("Welcome to " + app.getString(R.string.app_name), screen.welcomeTitle.value)
        // Hands back the provider's redirect as the result of that browser activity.
        screen.onRedirect(browse())
        pumpUntil { loggedIn }

        // A refresh over the stored tokens reports LoggedIn.
        assertEquals(LoginState.LoggedIn, TokenRefresherImpl(tokenStore).refresh())
        assertEquals(DataResult.Success(Account("passenger-1")), accounts.getAccount())
        // A new start decodes the account from the stored ID token.
        assertEquals(DataResult.Success(Account("passenger-1")), AccountRepository(store, tokenStore).getAccount())
        // The store lists the subject of each signed-in account.
        assertEquals(setOf("passenger-1"), (store.get() as DataResult.Success).data)
        assertEquals(DataResult.Success(false), TokenExpiryCheckImpl(tokenStore).isTokenExpired())
    }

    @Test
    fun aDeniedSignInShowsAnErrorAndClearsTheUserCacheAndACancelledOneClosesTheScreen() {
        var finished = false
        val screen = loginScreen(onFinished = { finished = true })
        // No subject is signed in at the provider in this test.
        screen.requestLogin()
        pumpUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }

        // No account is signed in at the provider: it answers access_denied.
        screen.onRedirect(browse())
        pumpUntil { screen.unitEvent.value != null }
        assertTrue(screen.unitEvent.value!!.content is GenericDialogErrorEvent)
        // A single denied sign-in clears the user cache exactly once.
        assertEquals(1, cacheClears.size)

        // A cancel from the user is passed as an AppAuth exception intent, and it ends with the
        // finish callback.
        screen.onRedirect(AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.toIntent())
        pumpUntil { finished }
        // Neither outcome stored tokens, so the session remains logged out.
        assertEquals(LoginState.LoggedOut, TokenRefresherImpl(tokenStore).refresh())
    }

    @Test
    fun refreshingGivesANewAccessTokenAndAnUnknownRefreshTokenFails() {
        val refresh = RefreshUseCaseImpl(authDataSource, tokenStore, tokenStore)
        // Before any sign-in there is no stored refresh token, so the refresh fails with this
        // message.
        assertEquals(ActionResult.Failure(AppError("Failed to get refresh token")), pump { refresh.refresh(null) })

        signIn("passenger-1")
        val before = (tokenStore.fetchTokens(null) as DataResult.Success).data

        // The refresh replaces the access token and keeps the refresh token.
        assertEquals(ActionResult.Idle, pump { refresh.refresh(null) })
        val after = (tokenStore.fetchTokens(null) as DataResult.Success).data
        assertNotEquals(before.accessToken, after.accessToken)
        assertEquals(before.refreshToken, after.refreshToken)

        // A refresh token that the provider does not know fails with a different message.
        assertEquals(ActionResult.Failure(AppError("Failed to refresh")), pump { refresh.refresh("revoked") })
    }

    @Test
    fun anExpiredIdTokenIsReportedAndMissingTokensAreAnError() {
        val expiry = TokenExpiryCheckImpl(tokenStore)
        // No tokens are stored yet, so the check reports an error rather than true or false.
        assertEquals(DataResult.Error(AppError("Unable to check tokens.")), expiry.isTokenExpired())

        // Tokens issued after this call live for one second. The 2.1 s sleep passes that lifetime
        // with a margin, so the ID token is expired when checked.
        idp.setLifetimeSeconds(1)
        signIn("passenger-1")
        Thread.sleep(2100)
        assertEquals(DataResult.Success(true), expiry.isTokenExpired())
    }

    @Test
    fun loggingOutEndsTheSession() {
        signIn("passenger-1")
        val loggedOut = mutableListOf<Pair<Boolean, UiAction?>>()
        // The three seen states share the store under different keys. The callback records each
        // relogin flag and action pair.
        val logout = LogoutUseCaseImpl(
            authRepository, NotificationRepository(app), userCache,
            SeenStateImpl(store, "a"), SeenStateImpl(store, "b"), SeenStateImpl(store, "c")
        ) { relogin, action -> loggedOut += relogin to action }

        assertEquals(ActionResult.Idle, pump { logout.logout(UiAction.Dismissed) })

        // A logout passes false for relogin, along with the action it was given.
        assertEquals(listOf(false to UiAction.Dismissed), loggedOut)
        assertEquals(1, cacheClears.size)
        assertEquals(LoginState.LoggedOut, TokenRefresherImpl(tokenStore).refresh())
        // After logout no account can be read, so getAccount returns this error.
        assertEquals(DataResult.Error(AppError("Error fetching current account")), accounts.getAccount())
        assertEquals(emptySet<String>(), (store.get() as DataResult.Success).data)
    }

    /**
     * The state repository here always returns an error, so the screen observes no pending action.
     */
    private fun loginScreen(loginAction: suspend () -> Unit = {}, onFinished: () -> Unit = {}) = LoginViewModel(
        app, login, loginAction,
        object : StateRepository {
            override fun observeState(): DataResult<UiAction> = DataResult.Error()
        },
        DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(app))), {}, onFinished
    )

    /**
     * Signs a subject in through the use case alone, without the login screen, and checks both
     * steps' results.
     */
    private fun signIn(subject: String) {
        idp.signIn(subject)
        assertEquals(LoginResult.Authorized, pump { login.requestAuthorization() })
        assertEquals(LoginResult.Completed, pump { login.redirect(browse()) })
    }

    /**
     * The browser's part: opens the authorization request that the app started, and hands the
     * provider's redirect back as AppAuth's redirect activity does.
     */
    private fun browse(): Intent {
        val started = shadowOf(activity).nextStartedActivityForResult
        // The request code AppAuth's start is expected to use, which also shows the started
        // activity is the sign-in.
        assertEquals(444, started.requestCode)
        // The app's request and the browser's intent are read from the started activity's extras.
        val request = AuthorizationRequest.jsonDeserialize(started.intent.getStringExtra("authRequest")!!)
        val page = started.intent.getParcelableExtra<Intent>("authIntent")!!.data.toString()
        val connection = URL(page).openConnection() as HttpsURLConnection
        // With redirects off, the provider's 302 stays readable, and its Location carries the code
        // or the error.
        connection.instanceFollowRedirects = false
        val redirect = Uri.parse(connection.getHeaderField("Location"))
        // An error query parameter means the provider refused, so it is turned into an exception
        // intent instead of a response.
        return if (redirect.getQueryParameter("error") != null) {
            AuthorizationException.fromOAuthRedirect(redirect).toIntent()
        } else {
            AuthorizationResponse.Builder(request).fromUri(redirect).build().toIntent()
        }
    }

    /** A browser on the device, which AppAuth needs to start a sign-in. */
    private fun installBrowser() {
        val packageManager = shadowOf(app.packageManager)
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        packageManager.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("0102"))
        })
        packageManager.addActivityIfNotPresent(browser)
        // A view filter for http and https that is both browsable and default, so an authorization
        // page's view intent can resolve to this browser.
        packageManager.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }
}

/** Runs [block] on the main thread as the app does, letting the main looper run until it ends. */
fun <T> pump(block: suspend () -> T): T {
    // Under Robolectric the Main dispatcher runs on the main looper, so the block makes progress
    // only while that looper is idled.
    val result = CoroutineScope(Dispatchers.Main).async { block() }
    pumpUntil { result.isCompleted }
    // The job has completed by now, so await returns at once or rethrows the block's exception.
    return runBlocking { result.await() }
}

/** Lets the main looper run until [done], for at most 20 seconds. */
fun pumpUntil(done: () -> Boolean) {
    // The 20 s deadline is counted in wall-clock time, not looper time.
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Each round moves the looper clock forward 5 ms, so delayed main-thread work also becomes
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
        // The real sleep gives other threads, such as network calls, time to run between rounds.
        Thread.sleep(5)
    }
}
