/*
 * Stores user tip settings remotely and keeps a local copy that serves as a short-lived cache.
 * Reads compare lastFetchedAt with the time from DateNowSupplier: within the window the local copy
 * is used, otherwise the remote is fetched, written locally, and the timestamp reset. Saving
 * clears the timestamp, so the next read goes to the remote. Both read paths turn UserSettings
 * into a TipWrapper through mapToDomain.
 */
package usersettings

import app.di3.DateNowSupplier
import com.belronex.core.data.model.usersettings.UserSettings
import java.util.Date
import mapper.MonetaryAmountMapper
import mapper.TipDefaults
import network.CoroutineUtils
import result.ActionResult
import result.DataResult
import settingsdata.UserSettingsLocalDataSource
import settingsdata.UserSettingsRemoteDataSource
import tip.BookingTip
import tip.TipWrapper

internal class UserSettingsRepositoryImpl(
    private val remoteDataSource: UserSettingsRemoteDataSource,
    private val localDataSource: UserSettingsLocalDataSource,
    private val currentDateProvider: DateNowSupplier
) : UserSettingsRepository {

    /**
     * 300,000 ms is five minutes; the check below uses <=, so data exactly 300,000 ms old still
     * counts as fresh.
     */
    private val cacheValidityMillis = 300_000
    private var lastFetchedAt: Date? = null

    fun mapToDomain(userSettings: UserSettings): TipWrapper {
        val defaultTipBooking = CoroutineUtils.toRange(
            userSettings.defaultTipValue,
            userSettings.defaultTipBase,
            TipDefaults.DEFAULT
        )
        // When toRange yields null, the wrapper carries no tip.
        return TipWrapper(tip = defaultTipBooking?.let { BookingTip(it) })
    }

    override suspend fun saveUserSettings(wrapper: TipWrapper): ActionResult {
        val tip = wrapper.tip
        // Cleared before the remote save, so the next read refetches even if the save fails.
        lastFetchedAt = null
        return remoteDataSource.saveUserSettings(
            UserSettings(
                defaultTipValue = tip?.amount?.amountAsType,
                defaultTipBase = tip?.amount?.type?.let(MonetaryAmountMapper::toMonetaryAmountBase)
            )
        )
    }

    override suspend fun getUserSettings(forceRefresh: Boolean): DataResult<TipWrapper> {
        // Serve the locally stored settings while the last remote fetch is still fresh
        if (!forceRefresh && lastFetchedAt != null &&
            currentDateProvider().time - (lastFetchedAt?.time ?: 0) <= cacheValidityMillis
        ) {
            // If the local read fails, the remote fetch is used instead.
            return when (val local = localDataSource.getUserSettings()) {
                is DataResult.Error -> fetchFromRemote()
                is DataResult.Success -> DataResult.Success(mapToDomain(local.data))
            }
        }
        return fetchFromRemote()
    }

    private suspend fun fetchFromRemote(): DataResult<TipWrapper> {
        val remote = remoteDataSource.getUserSettings()
        return when (remote) {
            is DataResult.Error -> remote
            is DataResult.Success -> {
                val userSettings = remote.data
                val saveResult = localDataSource.saveUserSettings(userSettings)
                // The timestamp is set only when the local save returns Idle; otherwise the cache
                // stays stale and later reads keep going to the remote.
                if (saveResult is ActionResult.Idle) lastFetchedAt = currentDateProvider()
                DataResult.Success(mapToDomain(userSettings))
            }
        }
    }

}
