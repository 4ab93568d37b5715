/*
 * Checks DefaultTipUseCase over a real UserSettingsRepositoryImpl whose remote side calls the
 * server through callerOn. Each test instance builds its own server, account and repository. The
 * test first asks with no tip saved, then saves 10 percent and reads it back. It then changes the
 * value on the server only, and shows that a plain fetch still returns the cached tip while a
 * forced one picks up the new value.
 */
package usersettings

import app.di3.DateNowSupplier
import app.network.NetworkCaller
import app.network.callerOn
import app.tip.DefaultTipUseCase
import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import com.ralvirex.stubs.passenger.AccountEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import errors.AppError
import kotlinx.coroutines.runBlocking
import monetary.MonetaryAmountType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.ActionResult
import result.DataResult
import settingsdata.UserSettingsApi
import settingsdata.UserSettingsLocalDataSource
import settingsdata.UserSettingsRemoteDataSource
import tip.BookingTip
import tip.TipWrapper

/** The user's default tip (DefaultTipUseCase on the settings repository, against the stand-in API): none until set, then served from the cache until a refresh is forced. */
@RunWith(RobolectricTestRunner::class)
class DefaultTipTest {
    private val server = StandInPassengerApiServer()
    /**
     * signIn sets no tip keys, so the first fetch has no default tip to read.
     */
    private val account = AccountEndpoints(server).apply { signIn("passenger-1", "Ada", "Lovelace", "ada@example.org") }
    private val settings = UserSettingsRepositoryImpl(
        UserSettingsRemoteDataSource(callerOn(server, UserSettingsApi::class.java)), UserSettingsLocalDataSource(), DateNowSupplier.instance
    )
    private val tips = DefaultTipUseCase(settings)

    @After
    fun tearDown() {
        // The server is per instance, so it is closed after each test.
        server.close()
        System.clearProperty(NetworkCaller.BASE_URL_SETTING)
    }

    @Test
    fun theDefaultTipIsSavedThenServedFromTheCacheUntilARefreshIsForced() = runBlocking {
        assertEquals(DataResult.Error(AppError("Something went wrong getting the tip amount")), tips.fetchTip(false))

        val tenPercent = BookingTip(DomainMonetaryAmount(MonetaryAmountType.PERCENTAGE, 10.0))
        // A successful save is expected to leave the repository's result Idle.
        assertEquals(ActionResult.Idle, settings.saveUserSettings(TipWrapper(tenPercent)))
        assertEquals(DataResult.Success(tenPercent), tips.fetchTip(false))

        // Only the value changes on the server, and the base stays PERCENTAGE, so the forced fetch
        // yields 2.0 percent.
        account.settings()["defaultTipValue"] = 2.0
        assertEquals(DataResult.Success(tenPercent), tips.fetchTip(false))
        assertEquals(DataResult.Success(BookingTip(DomainMonetaryAmount(MonetaryAmountType.PERCENTAGE, 2.0))), tips.fetchTip(true))
    }
}
