/*
 * Loads booking history page by page, turns each booking into a list cell model, publishes the
 * growing list through LiveData and routes cell taps to the constructor callbacks. The init block
 * starts a currency-code load, and fetchHistory joins it before formatting prices. The bookings
 * and pageItems lists grow together, and the size of pageItems picks the next page to request.
 * Subclasses supply the empty-state LiveData and syncBookings, which runs on every tap.
 */
package historylist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belronex.passengerapp.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import booking.Booking2 as Booking
import bookingmodel.BookingStatus
import domain.isHidden
import domain.isPriceHidden
import domain.isStatusVisible
import app.deliveryorder.model.AddressInfoCellModel
import app.deliveryorder.model.EmptyStateUi
import app.format.PriceFormatter
import app.format.ResourcePriceFormatter
import app.format.StringTransformer
import app.format.ZonedDateFormatter
import configuration.ConfigurationRepository
import app.bookings.state.BookingState
import history.HistoryRepository
import app.history.list.UpcomingBookingsViewModel
import androidx.lifecycle.viewModelScope

abstract class HistoryListPageViewModel(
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
	/**
	 * Grows across pages and is never cleared here; its size sets the page index, so after two
	 * full pages (100 items) page 2 is requested.
	 */
	val pageItems = mutableListOf<AddressInfoCellModel>()
	val bookings = mutableListOf<Booking>()
	val historyLiveData = MutableLiveData<List<AddressInfoCellModel>>()
	/**
	 * Starts false, so fetchNextPage does nothing until a successful load reports that the last
	 * page has not been reached.
	 */
	private var hasMorePages = false
	private var currencyCode = ""
	private var currencyCodeLoad: Job? = null
	var onHistoryLoaded: (() -> Unit)? = null
	/**
	 * fetchNextPage checks this to avoid starting a second load while one is active.
	 */
	var loadJob: Job? = null

	init {
		fetchCurrencyCode()
	}

	abstract fun getUiState(): MutableLiveData<EmptyStateUi>

	abstract fun syncBookings()

	private fun fetchCurrencyCode() {
		currencyCodeLoad = viewModelScope.launch(Dispatchers.IO) {
			// Until this finishes, currencyCode stays empty; fetchHistory waits for it before it
			// formats any price.
			currencyCode = currencyCodeRepository.getCurrencyCode()
		}
	}

	fun fetchHistory() {
			loadJob = viewModelScope.launch(Dispatchers.Default) {
				currencyCodeLoad?.join()
				// pages hold 50 items each
				when (val historyState: BookingState = historyRepository.getBookingHistory(pageItems.size / 50)) {
				is BookingState.Bookings -> {
					// 3 when nothing has been loaded at all, 0 otherwise
					updateVisibility(if (historyState.bookings.isEmpty() && bookings.isEmpty()) 3 else 0)
					// Descriptions are rewritten in place on the booking objects, so both the
					// stored bookings and the cells built below carry the transformed text.
					bookings.addAll(historyState.bookings.onEach { booking ->
						booking.pickupAddress?.apply {
							description = description?.let(addressTextFormatter::transform)
						}
						booking.dropoffAddress?.apply {
							description = description?.let(addressTextFormatter::transform)
						}
					})
					pageItems.addAll(historyState.bookings.map { booking ->
						val time = booking.date?.let(timeFormatter::format2) ?: ""
						val date = booking.date?.let(dateFormatter::format2) ?: ""
						// Bookings with a visible status get no pickup text (null); the others
						// fall back to an empty string when the pickup or its description is
						// missing.
						val fromAddress = if (booking.isStatusVisible()) null else booking.pickupAddress?.description ?: ""
						val toAddress = booking.dropoffAddress?.description
						val isFree = booking.isPriceHidden()
						val price = if (booking.isPriceHidden()) "" else {
							// A missing or zero total gives an empty price, so for example 0.0
							// shows nothing rather than a formatted zero.
							if (booking.pricing?.totalPrice != null && booking.pricing?.totalPrice != 0.0) {
								stringProvider.format(booking.pricing?.totalPrice ?: 0.0, currencyCode) ?: ""
							} else {
								""
							}
						}
						val bookingStatus = booking.status ?: BookingStatus.UNKNOWN
						// Blank and null stop descriptions are dropped.
						val vias = booking.addresses?.mapNotNull { it.description }?.filter { it.isNotEmpty() } ?: listOf()
						val scheduleType = booking.scheduleType
						// Only the UpcomingBookingsViewModel subclass can show this flag; every
						// other subclass gets false.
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
							status = bookingStatus,
							scheduleType = scheduleType,
							requiresPaymentAuthorization = requiresPaymentAuthorization
						) { index ->
							syncBookings()
							// The tapped index is mapped back to a booking by id; a null id or no
							// matching booking makes the tap do nothing.
							pageItems[index].id?.let { bookingId ->
								bookings.find { it.id == bookingId }?.let { booking ->
									viewModelScope.launch(Dispatchers.IO) {
										onItemSelectedInternal(booking)
									}
								}
							}
						}
					})
					// toList() posts a snapshot, so later page appends do not change a list
					// observers already hold.
					historyLiveData.postValue(pageItems.toList())
					hasMorePages = !historyState.isLastPage
					// The load runs on Dispatchers.Default, so the callback is moved to the main
					// thread.
					viewModelScope.launch(Dispatchers.Main) {
						onHistoryLoaded?.invoke()
					}
				}
				is BookingState.Error -> {
					// On error the loaded lists and hasMorePages stay as they were, so earlier
					// pages remain shown.
					updateVisibility(1)
					viewModelScope.launch(Dispatchers.Main) {
						onHistoryLoaded?.invoke()
					}
				}
			}
		}
	}

	/** The list asks for its next page once it is scrolled near its end ([nearEnd]), while the server has more. */
	fun fetchNextPage(nearEnd: Boolean) {
		if (nearEnd && hasMorePages && loadJob?.isActive != true) fetchHistory()
	}

	private fun onBookingItemSelected(booking: Booking) {
		// The handler is a suspend function, so it needs its own coroutine.
		viewModelScope.launch(Dispatchers.IO) {
			bookingSelectedHandler.invoke(booking)
		}
	}

	private fun onItemSelectedInternal(booking: Booking) {
		// The checks run in order and the first match wins: a hidden price overrides a visible
		// status. A booking that matches none of them is ignored.
		when {
			booking.isPriceHidden() -> {
				onBookingItemSelected(booking)
			}
			booking.isStatusVisible() -> {
				onBookingSelected(booking)
			}
			booking.date != null && !booking.isHidden() -> {
				if (booking.requiresPaymentAuthorization == true) {
					onAlternativeAction()
				} else {
					onBookingDetailsRequested(booking)
				}
			}
		}
	}
}
