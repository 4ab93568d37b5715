/*
 * Destination version of the DeliveryAddressState search screen, used when editing a prebooking.
 * It shows the destination header and, on selection, saves the chosen address through the
 * destination save use case, calls the set callback and asks to be dismissed. The dismiss,
 * create-favourite and favourite-action handlers go straight to the base class.
 */
package addresssearch

import android.app.Application
import app.address.lookup.LocalizedAddressLookup
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.TrackAnalyticsEventUseCase
import app.booking2.SaveAddressUseCase
import app.booking2.SavePlacedCurrentBookingDestinationAddressUseCase
import app.di2.DestinationAddressDismissedRef
import app.di2.DestinationAddressSetRef
import app.di2.CreateFavouriteHandler
import app.di2.FavouriteActionsHandler
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.trackAsync
import app.resources.string
import app.analytics.prebooking.PrebookingDestinationEvent

class SearchHistoryEditPrebookingDestinationViewModel(
    application: Application,
    settingsStore: SettingsStore,
    addressLookup: LocalizedAddressLookup,
    destinationAddressDismissed: DestinationAddressDismissedRef,
    goToCreateFavourite: CreateFavouriteHandler,
    favouriteActions: FavouriteActionsHandler,
    navigator: DelegatingAnalyticsEventUseCase,
    addressUseCase: SavePlacedCurrentBookingDestinationAddressUseCase,
    onAddressSet: DestinationAddressSetRef
) : DeliveryAddressState(
    application,
    settingsStore,
    addressLookup,
    destinationAddressDismissed,
    goToCreateFavourite,
    favouriteActions
) {

    /**
     * These constructor arguments are kept under narrower types: the analytics use case as
     * TrackAnalyticsEventUseCase, the saver as SaveAddressUseCase, and the set reference as a
     * plain function.
     */
    private val navigator: TrackAnalyticsEventUseCase = navigator
    private val addressUseCase: SaveAddressUseCase = addressUseCase
    private val onAddressSet: () -> Unit = onAddressSet

    override val headerTitle: String get() = string(R.string.generic_header_destination)

    override suspend fun onSelection() {
        // selectedAddress must be set before this runs. If it is null, a NullPointerException is
        // thrown here, and nothing is saved, reported or dismissed. Otherwise the steps run in
        // order: save, notify, dismiss.
        addressUseCase.save(selectedAddress!!)
        onAddressSet()
        requestDismiss()
    }

    override fun trackSelection() {
        // Records PrebookingDestinationEvent through the analytics use case held as navigator.
        trackAsync(navigator, PrebookingDestinationEvent)
    }
}
