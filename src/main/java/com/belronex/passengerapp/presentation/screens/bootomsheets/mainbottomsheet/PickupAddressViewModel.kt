package com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import addresssearch.AddressViewModel
import app.deliveryorder.model.AddressInputFieldModel
import app.deliveryorder.model.CouponInputModel
import app.extensions.getString
import app.network.Event
import app.pickup.PickupEvent
import app.pickup.PickupViewModel
import booking.Booking2
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.presentation.AddressFieldType
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import geo.GeoCoordinates
import kotlinx.coroutines.launch
import presentation.BookingUiState
import presentation.DefaultAddressFieldType
import presentation.EmptyAddressFieldType
import presentation.SheetMode

/**
 * The pickup sheet's own state (PickupAddressFragment): which address it sets, how far the sheet
 * is opened, and its pickup and destination fields; the sheet's banners and saved places are its
 * pickupViewModel's, the stops its addressViewModel's.
 */
class PickupAddressViewModel(
    application: Application,
    val pickupViewModel: PickupViewModel,
    val addressViewModel: AddressViewModel
) : BaseViewModel(application) {

    enum class Mode { PICKUP }

    enum class SheetState { BOTTOMSHEET_EXTENDED, BOTTOMSHEET_COLLAPSED }

    var mode = Mode.PICKUP

    /** WRAP or EXPANDED, as the sheet last settled. */
    var sheetMode = SheetMode.WRAP
        private set

    /** Whether a drag has crossed the point where the sheet opens or closes. */
    val sheetState = MutableLiveData<SheetState>()

    val instructionState = MutableLiveData<instructions.InstructionState>()

    /** The pickup field shows the address of the map's position; focusing a field opens the address search on it. */
    val pickupState = mutableStateOf(field(EmptyAddressFieldType, R.string.addresses_screen_hint_pickup, null))
    val destinationState = mutableStateOf(field(DefaultAddressFieldType, R.string.addresses_screen_hint_destination, null))

    /** Asks the sheet to scroll back to its top. */
    val scrollEvents = MutableLiveData<Boolean>()

    /** What the sheet tells the home screen's view model. */
    val pickupEvents = MutableLiveData<Event<PickupEvent>>()
    val selectionEvents = MutableLiveData<Event<PickupEvent>>()
    val bannerEvents = MutableLiveData<Event<PickupEvent>>()

    fun setSheetMode(mode: SheetMode) {
        sheetMode = mode
    }

    private fun field(type: AddressFieldType, hint: Int, text: String?) = AddressInputFieldModel(
        CouponInputModel(
            text = text, hintText = getString(hint), fieldType = type,
            isFocusChanges = { focused, _ -> if (focused) openAddressSearch(type) }
        ),
        isAddressSet = !text.isNullOrEmpty()
    )

    /** The sheet opens wrapped, on the pickup's field. */
    fun loadInitialState() {
        setSheetMode(SheetMode.WRAP)
        scrollEvents.postValue(true)
    }

    /** The instruction asks for a destination: a tap on it opens the search on the destination. */
    fun onInstructionClicked() = openAddressSearch(DefaultAddressFieldType)

    fun showFavourites() = pickupViewModel.refreshFavourites()

    private fun openAddressSearch(type: AddressFieldType) {
        pickupViewModel.viewModelScope.launch { pickupViewModel.navigateToAddressSearch(type) }
    }

    /** The address the map's position set (null while it is looked up or not found). */
    fun onPickupPointChanged(address: DomainAddress?) {
        pickupState.value = field(EmptyAddressFieldType, R.string.addresses_screen_hint_pickup, address?.description)
    }

    /** The search completed the route: its destination shows in the sheet's field. */
    fun onAddressCompleted(request: Booking2) {
        destinationState.value = field(DefaultAddressFieldType, R.string.addresses_screen_hint_destination, request.dropoffAddress?.description)
    }

    fun onPickupAddressChanged(address: AddressInputFieldModel) {
        scrollEvents.postValue(true)
    }

    fun onDestinationChanged(destination: AddressInputFieldModel) {
        scrollEvents.postValue(true)
    }

    /** The zone (an airport's) and the map's centre that the pickup lies in, as the home screen last said. */
    var pickupZone: String? = null
        private set
    var mapCenter: GeoCoordinates? = null
        private set

    fun onPickupZoneChanged(zone: String?) {
        pickupZone = zone
    }

    fun onMapCenterChanged(center: GeoCoordinates?) {
        mapCenter = center
    }

    /** The home screen's sheet wraps or expands this step. */
    fun onBookingStateChanged(state: BookingUiState?) {
        setSheetMode(if (state == BookingUiState.EXPANDED) SheetMode.EXPANDED else SheetMode.WRAP)
    }

    override fun onResumed() = pickupViewModel.onResumed()

    suspend fun load() = pickupViewModel.refreshFavourites()
}
