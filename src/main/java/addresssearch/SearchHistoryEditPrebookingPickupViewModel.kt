/*
 * Pickup version of the DeliveryAddressState search screen for editing a prebooking. It mirrors
 * the destination version but uses the pickup header, the pickup save use case, the pickup set
 * handler and PrebookingPickupEvent. The dismiss handler and both favourite handlers are passed on
 * to the base class unchanged.
 */
package addresssearch

import android.app.Application
import app.address.lookup.LocalizedAddressLookup
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.TrackAnalyticsEventUseCase
import app.booking2.SaveAddressUseCase
import app.booking2.SavePlacedCurrentBookingPickupAddressUseCase
import app.di2.CreateFavouriteHandler
import app.di2.FavouriteActionsHandler
import app.di2.PickupAddressDismissedRef2
import app.di2.PickupAddressSetHandler
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.trackAsync
import app.resources.string
import app.analytics.prebooking.PrebookingPickupEvent

class SearchHistoryEditPrebookingPickupViewModel(
    application: Application,
    settingsStore: SettingsStore,
    addressLookup: LocalizedAddressLookup,
    pickupAddressDismissed: PickupAddressDismissedRef2,
    createFavourite: CreateFavouriteHandler,
    favouriteActions: FavouriteActionsHandler,
    navigator: DelegatingAnalyticsEventUseCase,
    addressUseCase: SavePlacedCurrentBookingPickupAddressUseCase,
    onAddressSet: PickupAddressSetHandler
) : DeliveryAddressState(
    application,
    settingsStore,
    addressLookup,
    pickupAddressDismissed,
    createFavourite,
    favouriteActions
) {

    /**
     * The constructor arguments are held as the narrower interfaces this class calls;
     * PickupAddressSetHandler is stored as a no-argument function.
     */
    private val navigator: TrackAnalyticsEventUseCase = navigator
    private val addressUseCase: SaveAddressUseCase = addressUseCase
    private val onAddressSet: () -> Unit = onAddressSet

    override val headerTitle: String get() = string(R.string.generic_header_pickup)

    override suspend fun onSelection() {
        // The null assertion requires a selected address. If none is set, the exception stops the
        // save, the callback and the dismissal. The save finishes before the handler is told, and
        // dismissal comes last.
        addressUseCase.save(selectedAddress!!)
        onAddressSet()
        requestDismiss()
    }

    override fun trackSelection() {
        // Reports the pickup selection event through the analytics use case.
        trackAsync(navigator, PrebookingPickupEvent)
    }
}
