/*
 * Specialises the shared date-time picker view model for booking a trip ahead. It passes every
 * collaborator except the event tracker up to DateTimePickerViewModel, fixes the title and
 * subtitle to prebooking strings, and records an analytics event each time the picker resumes. The
 * tracker lives only in this subclass, so the superclass never receives it.
 */
package app.selritec

import app.analytics.DelegatingAnalyticsEventUseCase as DefaultEventTracker
import app.analytics.TrackAnalyticsEventUseCase as EventTracker
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.booking.date.BookingDateUseCase
import app.maxbooking.MaxBookingDateUseCase
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.trackAsync
import common.ViewModelExtensions
import datetimepicker.DateTimePickerViewModel
import events.PreBookDateTimePickerResumedEvent
import app.format.OfferDateFormatter
import handlers.DateDismissedHandler
import handlers.DateSelectedHandler
import handlers.GoToDatePickerRange
import handlers.GoToTimePicker
import app.extensions.getString
import settings.SettingsStore

class PreBookDateTimePickerViewModel(
    application: Application,
    offerDateFormatter: OfferDateFormatter,
    viewModelExtensions: ViewModelExtensions,
    goToDatePickerRange: GoToDatePickerRange,
    goToTimePicker: GoToTimePicker,
    bookingDateUseCase: BookingDateUseCase,
    maxBookingDateUseCase: MaxBookingDateUseCase,
    settingsStore: SettingsStore,
    navigationEvents: DefaultEventTracker,
    dateSelected: DateSelectedHandler,
    dateDismissed: DateDismissedHandler,

) : DateTimePickerViewModel(
    application,
    offerDateFormatter,
    viewModelExtensions,
    goToDatePickerRange,
    goToTimePicker,
    bookingDateUseCase,
    maxBookingDateUseCase,
    settingsStore,
    dateSelected,
    dateDismissed,
) {
    /**
     * This field is the only route to the tracker, since the superclass constructor is not given
     * it.
     */
    val navigationEvents: EventTracker = navigationEvents

    /**
     * Title and subtitle are set once at construction from string resources, and nothing in this
     * class changes them afterwards.
     */
    override val title: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = getString(R.string.preBookDateTimePicker_screen_title_preBookTrip)
    }
    override val subtitle: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = getString(R.string.preBookDateTimePicker_screen_subtitle_preBookTrip)
    }

    /**
     * Only tracks PreBookDateTimePickerResumedEvent and calls no superclass implementation.
     */
    override fun onResumed() {
        trackAsync(navigationEvents, PreBookDateTimePickerResumedEvent)
    }
}
