/*
 * Drives a vehicle-offer picker: loadVehicles fetches a fleet's offers on a background dispatcher,
 * keeps them in a private list, preselects the current offer and publishes cell models through
 * LiveData. Tapping a cell changes the selection, stores it in the session and republishes the
 * list. The confirm button saves the selected offer, passes it to onOfferConfirmed and dismisses.
 * Subclasses implement the hooks; onOfferDeselecting runs before a tapped selection is applied and
 * onOfferConfirming before the save.
 */
package app.booking.vehiclelist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.booking.date.BookingDateUseCaseImpl
import app.zenvavel.OfferSaver
import app.deliveryorder.model.ButtonState
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.BaseViewModel
import configuration.ConfigurationRepository
import currentoffer.CurrentOfferRepositoryImpl
import app.dialog2.GenericDialogErrorEvent
import app.network.Event
import app.fare.OfferFareFetcher
import fare2.AndroidFareFormatter
import domain.fleet.FetchCurrentSelectedFleetByIdUseCaseImpl
import app.format.PercentageFormatter
import app.format.TipPriceFormatter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import offermodel.BookingOfferRequest
import app.offers.OfferCellModel
import result.DataResult
import session.SessionStoreImpl
import strings.getString

abstract class VehicleListViewModel(
    application: Application,
    private val offerRepository: FetchCurrentSelectedFleetByIdUseCaseImpl,
    private val currentOfferRepository: CurrentOfferRepositoryImpl,
    private val bookingRepository: OfferFareFetcher,
    private val sessionStore: SessionStoreImpl,
    private val localeProvider: BookingDateUseCaseImpl,
    private val confirmOfferUseCase: OfferSaver,
    private val bookingStateStore: AndroidFareFormatter,
    private val navigationRouter: PercentageFormatter,
    private val routeMapper: TipPriceFormatter,
    internal val configurationRepository: ConfigurationRepository,
    private val onOfferConfirmed: (BookingOfferRequest) -> Unit,
    private val onDismiss: () -> Unit
) : BaseViewModel(application) {

    val selectedItemLiveData = MutableLiveData<OfferCellModel>()
    /**
     * Rebuilt in full from offers on every update; a cell is selected when its id equals
     * selectedOffer's id.
     */
    val vehicleItemsLiveData = MutableLiveData<List<OfferCellModel>>()
    val confirmButtonLiveData = MutableLiveData<ButtonState>()

    private val offers = mutableListOf<BookingOfferRequest>()
    /**
     * Holds the session write for the latest selection; selectOffer cancels it before starting the
     * next one.
     */
    private var currentJob: Deferred<*>? = null

    private var selectedFleetId: String = ""
    private var selectedOffer: BookingOfferRequest? = null

    abstract fun onOffersLoaded()

    abstract fun onOfferDeselecting()

    abstract fun onOfferConfirming()

    init {
        // Clicks do nothing while no offer is selected, since onOfferConfirmSelected needs a
        // non-null selectedOffer.
        confirmButtonLiveData.value = ButtonState(
            getString(R.string.offers_screen_button_confirm),
            onClick = ::onOfferConfirmSelected
        )

        viewModelScope.launch(Dispatchers.Default) {
            configurationRepository.getConfiguration()
        }
    }

    /**
     * Any result other than Success, errors included, becomes null.
     */
    private suspend fun fetchCurrentOffer(): BookingOfferRequest? = when (val result = currentOfferRepository.getCurrentOffer(null)) {
        is DataResult.Success -> result.data
        else -> null
    }

    override fun requestDismiss() = onDismiss()

    fun loadVehicles(fleetId: String) {
        updateVisibility(2)

        viewModelScope.launch(Dispatchers.Default) {
            // With no current offer the coroutine ends here: no offers are loaded and no error
            // event is posted.
            val fleet = fetchCurrentOffer() ?: return@launch

            when (val result = offerRepository.fetchFleet(fleetId)) {
                is DataResult.Success -> {
                    // Clearing first makes a repeated load replace the list rather than append
                    // duplicates.
                    offers.clear()
                    offers.addAll(result.data.offers)

                    // The current offer is selected even if the fetched list lacks it; then no
                    // cell shows as selected.
                    selectOffer(offer = fleet)
                    updateVehicleItems()
                }
                is DataResult.Error -> {
                    // postValue is used because this runs on Dispatchers.Default, off the main
                    // thread.
                    unitEvent.postValue(Event(GenericDialogErrorEvent()))
                    onDismiss()
                }
            }
        }
    }

    /**
     * Uses postValue, so it can be called from any thread. The icon depends on seats: 6 seats
     * gives the car icon, 7 gives the van.
     */
    fun updateVehicleItems() {
        vehicleItemsLiveData.postValue(
            offers.map { offer ->
                OfferCellModel(
                    id = offer.id,
                    name = offer.name,
                    iconUrl = offer.iconUrl,
                    car = if (offer.seats <= 6) R.drawable.ic_offer_car else R.drawable.ic_offer_van,
                    isSelected = selectedOffer?.id == offer.id,
                    onOfferItemSelected = ::onOfferItemSelected
                )
            }
        )
    }

    private fun selectOffer(offer: BookingOfferRequest?) {
        selectedOffer = offer

        updateVisibility(2)
        currentJob?.cancel()
        currentJob = viewModelScope.async(Dispatchers.Default) {
            sessionStore.addCurrentOffer(offer)
        }
    }

    private fun onOfferItemSelected(id: String) {
        // An unknown id yields null, which selectOffer accepts, clearing the selection.
        val selected = offers.firstOrNull { it.id == id }

        // Ignored when the tapped offer is already selected, or when stateZeroVisible is false or
        // unset.
        if (selectedOffer != selected && stateZeroVisible.value == true) {
            onOfferDeselecting()

            selectOffer(offer = selected)
            updateVehicleItems()
        }
    }

    fun onOfferConfirmSelected() {
        val selected = selectedOffer
        // Without a selection nothing is saved, confirmed or dismissed.
        selected?.let { offer ->
            viewModelScope.launch(Dispatchers.Default) {
                onOfferConfirming()
                confirmOfferUseCase.saveOffer(offer)
            }.invokeOnCompletion {
                onOfferConfirmed(offer)
                onDismiss()
            }
        }
    }
}
