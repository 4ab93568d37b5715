package historylist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belronex.passengerapp.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import domain.Booking
import bookingmodel.BookingStatus
import domain.isHidden
import domain.isPriceHidden
import domain.isStatusVisible
import app.deliveryorder.model.AddressInfoCellModel
import model.HistoryListState
import app.format.PriceFormatter
import app.format.ResourcePriceFormatter
import app.format.StringTransformer
import app.format.ZonedDateFormatter
import configuration.ConfigurationRepository
import app.bookings.state.BookingState
import history.HistoryRepository
import app.history.list.UpcomingBookingsViewModel
import androidx.lifecycle.viewModelScope

internal abstract class HistoryListPageViewModel(
	application: Application,
	private val historyRepository: HistoryRepository,
	stringProvider: ResourcePriceFormatter,
	private val addressTextFormatter: StringTransformer,
	private val dateFormatter: ZonedDateFormatter,
	private val timeFormatter: ZonedDateFormatter,
	private val currencyCodeRepository: ConfigurationRepository,
	private val onBookingSelected: (Booking) -> Unit,
	private val onBookingDetailsRequested: (Booking) -> Unit,
	private val bookingSelectedHandler: suspend (Booking) -> Unit,
	private val onAlternativeAction: () -> Unit
) : BaseViewModel(application) {

	private val stringProvider: PriceFormatter = stringProvider
	private val pageItems = mutableListOf<AddressInfoCellModel>()
	private val bookings = mutableListOf<Booking>()
	private val historyLiveData = MutableLiveData<List<AddressInfoCellModel>>()
	private var hasMorePages = false
	private var currencyCode = ""
	var onHistoryLoaded: (() -> Unit)? = null
	private var loadJob: Job? = null

	init {
		fetchCurrencyCode()
	}

	abstract fun getUiState(): MutableLiveData<HistoryListState>

	abstract fun syncBookings()

	private fun fetchCurrencyCode() {
		viewModelScope.launch(Dispatchers.IO) {
			// Until this finishes, currencyCode stays empty, so prices formatted before then use
			// an empty code.
			currencyCode = currencyCodeRepository.getCurrencyCode()
		}
	}

	fun fetchHistory() {
			// The page index comes from items already loaded: with 100 items it requests page 2,
			// which works only while every earlier page returned exactly 50.
			viewModelScope.launch(Dispatchers.Default) {
				// pages hold 50 items each
				when (val historyState: BookingState = historyRepository.getBookingHistory(pageItems.size / 50)) {
				is BookingState.Bookings -> {
					// 3 when nothing has been loaded at all, 0 otherwise
					updateVisibility(if (historyState.bookings.isEmpty() && bookings.isEmpty()) 3 else 0)
					// Descriptions are rewritten in place before mapping, so the cell models built
					// below read the formatted text; swapping these two steps would show raw
					// addresses.
					bookings.addAll(historyState.bookings.onEach { booking ->
						booking.pickup?.apply {
							setDescription(addressTextFormatter.transform(description))
						}
						booking.dropOff?.apply {
							setDescription(addressTextFormatter.transform(description))
						}
					})
					pageItems.addAll(historyState.bookings.map { booking ->
						val time = if (booking.time != null) timeFormatter.format(booking.time) else ""
						val date = if (booking.time != null) dateFormatter.format(booking.time) else ""
						// Bookings with a visible status get no pickup line (null); others get an
						// empty string when pickup is missing.
						val fromAddress = if (booking.isStatusVisible()) null else booking.pickup?.description ?: ""
						val toAddress = booking.dropOff?.description
						val isFree = booking.isPriceHidden()
						val price = if (booking.isPriceHidden()) "" else {
							// A zero or missing total shows no price at all, and a null result
							// from the formatter also becomes an empty string.
							if (booking.pricing?.totalPrice != null && booking.pricing?.totalPrice != 0.0) {
								stringProvider.format(booking.pricing?.totalPrice ?: 0.0, currencyCode) ?: ""
							} else {
								""
							}
						}
						val bookingStatus = booking.status ?: BookingStatus.UNKNOWN
						val vias = booking.vias?.mapNotNull { it.description }?.filter { it.isNotEmpty() } ?: listOf()
						val scheduleType = booking.scheduleType
						// Only the upcoming list shows the authorization flag, even when the
						// booking asks for one.
						val requiresPaymentAuthorization = (booking.requiresPaymentAuthorization ?: false) && this@HistoryListPageViewModel is UpcomingBookingsViewModel
						AddressInfoCellModel(
							booking.id,
							time,
							date,
							fromAddress,
							toAddress,
							vias,
							isFree,
							price,
							bookingStatus,
							scheduleType,
							requiresPaymentAuthorization
						) { index ->
							syncBookings()
							// The index is a position in the accumulated pageItems across all
							// pages, and the booking is found again by id; unmatched ids do
							// nothing.
							pageItems[index].id?.let { bookingId ->
								bookings.find { it.id == bookingId }?.let { booking ->
									viewModelScope.launch(Dispatchers.IO) {
										onItemSelectedInternal(booking)
									}
								}
							}
						}
					})
					// Posted as a copy because this runs off the main thread and pageItems keeps
					// growing with later pages.
					historyLiveData.postValue(pageItems.toList())
					hasMorePages = historyState.isLastPage
					viewModelScope.launch(Dispatchers.Main) {
						onHistoryLoaded?.invoke()
					}
				}
				is BookingState.Error -> {
					updateVisibility(1)
					viewModelScope.launch(Dispatchers.Main) {
						onHistoryLoaded?.invoke()
					}
				}
			}
		}
	}

	private fun onBookingItemSelected(booking: Booking) {
		viewModelScope.launch(Dispatchers.IO) {
			bookingSelectedHandler.invoke(booking)
		}
	}

	private fun onItemSelectedInternal(booking: Booking) {
		// Order matters: a price-hidden booking goes to the suspend handler even if its status is
		// visible, and a booking that matches no branch is ignored.
		when {
			booking.isPriceHidden() -> {
				onBookingItemSelected(booking)
			}
			booking.isStatusVisible() -> {
				onBookingSelected(booking)
			}
			booking.time != null && !booking.isHidden() -> {
				if (booking.requiresPaymentAuthorization == true) {
					onAlternativeAction()
				} else {
					onBookingDetailsRequested(booking)
				}
			}
		}
	}
}
