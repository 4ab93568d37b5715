package app.cache

import consumer.user.RegisterDeviceService
import id.AnalyticsSender
import session.SessionClearer
import analytics.AnalyticsTracker
import store.StringListProvider
import bookingstore.BookingLocalStore
import domain.location.LocationSource
import result.ActionResult
import app.payment7.PaymentGateway
import ridestatus.RideStatusManager
import app.logging.Logging
import app.logging.LoggingContext

/**
 * Implementation of [ClearUserCacheUseCase].
 *
 * This implementation orchestrates clearing all user-related cached data
 * across multiple cache repositories.
 *
 * @property userStore Repository for clearing error handling state.
 * @property authSession Repository for clearing authentication session state.
 * @property analyticsTracker Repository for clearing analytics context.
 * @property sessionCache Repository for clearing session state.
 * @property paymentCache Repository for clearing payment method cache.
 * @property cacheStore Repository for clearing booking and trip caches.
 * @property addressCache Repository for clearing location and address caches.
 * @property tripCache Repository for clearing payment state.
 * @property vehicleCache Repository for clearing vehicle selection cache.
 */
internal class ClearUserCacheUseCaseImpl(
    private val userStore: AnalyticsTracker,
    private val authSession: RegisterDeviceService,
    private val analyticsTracker: AnalyticsSender,
    private val sessionCache: SessionClearer,
    // The payment, location and vehicle stores, which nothing in the build implements or fills: null, as for the
    // place-booking coordinator, and then nothing is cleared there.
    private val paymentCache: StringListProvider<Any>?,
    private val cacheStore: BookingLocalStore,
    private val addressCache: LocationSource?,
    private val tripCache: PaymentGateway?,
    private val vehicleCache: RideStatusManager?,
) : ClearUserCacheUseCase {

    /**
     * Stateless function object handed to Logging.updateContext; it returns a copy of the context
     * with userId and latestActiveBookingId nulled and every other field carried over unchanged.
     */
    private object ClearCacheAction : (LoggingContext) -> LoggingContext {
        override fun invoke(it: LoggingContext) =
            it.copy(
                userId = null,
                latestActiveBookingId = null
            )
    }

    /**
     * Steps run in sequence with no error handling, so an exception from any step stops the rest,
     * leaving later caches untouched. Otherwise the result is always Idle.
     */
    override suspend fun clear(): ActionResult {
        // Clear error handling state
        userStore.trackError(null)

        // Clear logging context (userId and bookingId)
        Logging.updateContext(ClearCacheAction)

        // Clear booking and trip data
        cacheStore.clear()
        // Payment state is cleared here alongside booking data, before the session and location
        // caches.
        tripCache?.clearPaymentData()

        // Clear location and picked booking data
        sessionCache.clear()
        // Runs after sessionCache.clear(), so the session state is gone before location data is
        // cleared.
        addressCache?.reset()

        // Clear payment data
        paymentCache?.reset()

        // Clear vehicle data
        vehicleCache?.reset()

        // Clear authentication state
        authSession.clear()

        // Clear analytics context
        analyticsTracker.clearContext()

        // Idle is returned unconditionally; callers cannot tell from the result which caches were
        // cleared.
        return ActionResult.Idle
    }
}
