package consumer.user

import app.auth.TokenStoreProvider
import app.auth2.TokenRefresherImpl
import app.auth3.TripAuthTokenFactory
import app.di3.CurrentDateSupplier
import app.network.NetworkCaller
import app.network.callerOn
import app.user.FetchUserNameUseCaseImpl
import app.user.UserRepositoryProvider
import app.userprofile.UserProfileRepositoryImpl
import com.belronex.core.data.model.auth.Tokens
import com.belronex.core.data.model.user.User
import com.belronex.core.data.model.user.VerifyEmailRequestBody
import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenContext
import com.ralvirex.stubs.passenger.AccountEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import consumer.token.TokenDataSourceImpl
import consumer.token.TokenService
import device.UpdateDeviceUseCaseImpl
import deviceinfo.DeviceInfoStore
import errors.AppError
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.ActionResult
import result.DataResult
import storage.PreferencesLocalStore

/** The signed-in passenger's profile, device and trip tokens through the data sources against the stand-in API. */
@RunWith(RobolectricTestRunner::class)
class AccountApiTest {
    private val server = StandInPassengerApiServer()
    /**
     * Used both to change the server's account state (sign-in, user fields) and to read it back
     * (outbox, devices).
     */
    private val account = AccountEndpoints(server)
    private val users = UserNetworkDataSource(callerOn(server, UserService::class.java))
    /**
     * Backed by the Robolectric application, so its stored values start empty for each test.
     */
    private val store = PreferencesLocalStore(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(NetworkCaller.BASE_URL_SETTING)
    }

    @Test
    fun theUserIsFetchedThenServedFromTheCacheUntilARefreshIsForced() = runBlocking {
        val profiles = UserProfileRepositoryImpl(users, InMemoryUserDataSource(), CurrentDateSupplier.instance)
        val userName = FetchUserNameUseCaseImpl(UserRepositoryProvider(profiles))
        // Before anyone is signed in on the server, the fetch fails with this message and no code.
        assertEquals(DataResult.Error(AppError("Failed to fetch user name")), userName.fetchUserName())

        account.signIn("passenger-1", "Ada", "Lovelace", "ada@example.org")
        assertEquals(DataResult.Success("Ada Lovelace"), userName.fetchUserName())

        account.user()["firstName"] = "Augusta"
        // The server's first name has changed, yet the old name comes back because the second
        // fetch is served from the in-memory source.
        assertEquals(DataResult.Success("Ada Lovelace"), userName.fetchUserName())
        // Passing true forces a fetch from the server, which sees the new first name.
        assertEquals("Augusta", (profiles.getUserProfile(true) as DataResult.Success).data.firstName)
    }

    @Test
    fun theProfileIsChangedItsEmailVerifiedAndTheAccountDeleted() = runBlocking {
        account.signIn("passenger-1", "Ada", "Lovelace", "ada@example.org")
        // Only first name and email are sent. The server keeps the last name and, because the
        // email changed, marks it unverified.
        assertEquals(ActionResult.Idle, users.updateUserProfile("en", User(firstName = "Augusta", email = "augusta@example.org")))
        val changed = (users.getUserProfile() as DataResult.Success).data
        assertEquals(listOf("Augusta", "Lovelace", "augusta@example.org", false), listOf(changed.firstName, changed.lastName, changed.email, changed.emailVerified))

        // The outbox holds the last link sent to each address, and a second verification request
        // replaces it with a new one.
        val first = account.outbox().getValue("augusta@example.org")
        assertEquals(ActionResult.Idle, users.verifyUserEmail(VerifyEmailRequestBody("en")))
        val again = account.outbox().getValue("augusta@example.org")
        assertNotEquals(first, again)
        // Only the newest link verifies: opening the first gives false and the second gives true.
        assertEquals(listOf(false, true), listOf(account.openVerificationLink(first), account.openVerificationLink(again)))
        assertEquals(true, (users.getUserProfile() as DataResult.Success).data.emailVerified)
        val refused = users.verifyUserEmail(VerifyEmailRequestBody("en"))
        // Once the email is verified, a further request is refused with this message and code.
        assertEquals(ActionResult.Failure(AppError("There is no e-mail address to verify", "EMAIL-VERIFICATION-400")), refused)

        assertEquals(ActionResult.Idle, users.deleteUserAccount())
        // After deletion the server treats no passenger as signed in.
        assertEquals(DataResult.Error(AppError("No passenger is signed in", "USER-404")), users.getUserProfile())
    }

    @Test
    fun theDeviceIsRegisteredOnlyWhenSignedInWithItsPushToken() = runBlocking {
        account.signIn("passenger-1", "Ada", "Lovelace", "ada@example.org")
        val tokens = TokenStoreProvider(store)
        val updateDevice = UpdateDeviceUseCaseImpl(DeviceInfoStore(store), store, users, TokenRefresherImpl(tokens))

        // Being signed in on the server is not enough: the use case needs tokens in the local
        // store first.
        assertEquals(ActionResult.Failure(AppError("Must be logged in to update device")), updateDevice.updateDevice())

        tokens.storeTokens(Tokens("access", "id.token", "refresh"))
        store.set("PUSH_INSTALLATION_ID", "installation-1")
        // With tokens and an installation id but no push token, the device info is still
        // incomplete.
        assertEquals(ActionResult.Failure(AppError("Missing device info to add device")), updateDevice.updateDevice())

        store.set(DeviceInfoStore.PUSH_TOKEN, "push-1")
        assertEquals(ActionResult.Idle, updateDevice.updateDevice())
        // The server records the device as a map from installation id to push token.
        assertEquals(mapOf("installation-1" to "push-1"), account.devices())
    }

    @Test
    fun aTripTokenIsKeptForItsTripAndFetchedAgainForAnother() {
        val source = TokenDataSourceImpl(callerOn(server, TokenService::class.java))
        // A missing expiry becomes 0 and a missing token an empty string, while a failed fetch
        // gives null.
        val factory = TripAuthTokenFactory { tripId ->
            (source.getToken(tripId) as? DataResult.Success)?.data?.let {
                TripAuthTokenFactory.CachedToken(it.expirationTimestamp ?: 0L, it.token.orEmpty(), tripId)
            }
        }
        val first = factory.getToken(AuthTokenContext("trip-1"))
        // A second request for trip-1 returns an equal token, and trip-2 gets a different one.
        assertEquals(first, factory.getToken(AuthTokenContext("trip-1")))
        assertNotEquals(first, factory.getToken(AuthTokenContext("trip-2")))
    }
}
