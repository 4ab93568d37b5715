/*
 * Configures the shared tip view model for setting a tip on a booking. Every constructor
 * dependency except analytics is handed straight to BaseTipViewModel. This subclass supplies the
 * save label and title strings and reports tip-viewed and tip-saved analytics events off the main
 * thread.
 */
package app.elnovia.tipbottomsheet

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.TrackAnalyticsEventUseCase
import app.analytics.TrackElnoViaAnalyticsEventUseCaseImpl
import app.analytics.events.RideTipSavedEvent
import app.analytics.events.RideTipViewedEvent
import hi.FetchBookingTipUseCaseImpl
import app.compose.ComposeUtils
import configuration.ConfigurationRepository
import app.di2.SetTipDismissedHandler
import app.errors.ErrorMapper
import app.tips.BaseTipViewModel
import payment2.AmountLimits
import tip.UpdateBookingCurrencyTipUseCase
import tip.UpdateBookingPercentageTipUseCase
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetTipBookingViewModel(
    app: Application,
    fetchBooking: FetchBookingTipUseCaseImpl,
    percentage: UpdateBookingPercentageTipUseCase,
    amount: UpdateBookingCurrencyTipUseCase,
    compose: ComposeUtils,
    errors: ErrorMapper,
    limits: AmountLimits,
    analyticsUseCase: TrackElnoViaAnalyticsEventUseCaseImpl,
    configurationRepository: ConfigurationRepository,
    setTipCompleted: SetTipDismissedHandler,
) : BaseTipViewModel(
    app,
    fetchBooking,
    percentage,
    amount,
    compose,
    errors,
    limits,
    configurationRepository,
    setTipCompleted
) {
    /**
     * The field is typed as the TrackAnalyticsEventUseCase interface, so the rest of the class
     * depends only on track(). The concrete implementation is needed only at construction.
     */
    private val analyticsUseCase: TrackAnalyticsEventUseCase = analyticsUseCase

    override fun getSaveLabel() = getString(R.string.generic_save)

    override fun getTitle(): String = getString(R.string.tips_in_ride_screen_title)

    /**
     * Override hook from BaseTipViewModel. It runs in viewModelScope on Dispatchers.Default, so
     * the analytics call stays off the main thread and is cancelled if the view model is cleared.
     */
    override fun trackTipSavedEvent() {
        viewModelScope.launch(Dispatchers.Default) {
            analyticsUseCase.track(RideTipSavedEvent)
        }
    }

    override fun onResume() {}

    override fun onPause() {}

    /**
     * This is not an override, so the screen has to call it itself when the sheet is shown. As
     * with the saved event, tracking runs on Dispatchers.Default.
     */
    fun onTrackPageView() {
        viewModelScope.launch(Dispatchers.Default) {
            analyticsUseCase.track(RideTipViewedEvent)
        }
    }
}
