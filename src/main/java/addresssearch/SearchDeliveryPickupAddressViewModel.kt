/*
 * Serves as the delivery pickup variant of DeliveryAddressState, passing the pickup dismissal
 * function where the base expects its dismissal callback. It supplies the pickup header title. On
 * selection it saves the selected address through the pickup save use case, runs the completion
 * callback and then requests dismissal. Its injected collaborators are narrowed to the interfaces
 * it uses: a TrackAnalyticsEventUseCase, a SaveAddressUseCase and a plain () -> Unit.
 */
package addresssearch

import android.app.Application
import app.address.lookup.LocalizedAddressLookup
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.TrackAnalyticsEventUseCase
import app.booking2.SaveAddressUseCase
import app.booking2.SaveNotPlacedCurrentBookingPickupAddressUseCase
import app.di2.GoToCreateFavouriteAdapter
import app.di2.GoToFavouriteActionsAdapter
import app.di2.PickupAddressDismissedFunction
import app.di2.PickupAddressSetAdapter
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.trackAsync
import resources.StringResources

class SearchDeliveryPickupAddressViewModel(
    application: Application,
    settingsStore: SettingsStore,
    localizedAddressLookup: LocalizedAddressLookup,
    pickupAddressDismissed: PickupAddressDismissedFunction,
    goToCreateFavourite: GoToCreateFavouriteAdapter,
    goToFavouriteActions: GoToFavouriteActionsAdapter,
    eventTracker: DelegatingAnalyticsEventUseCase,
    selectAddressUseCase: SaveNotPlacedCurrentBookingPickupAddressUseCase,
    onSelectionComplete: PickupAddressSetAdapter,
) : DeliveryAddressState(
    application,
    settingsStore,
    localizedAddressLookup,
    pickupAddressDismissed,
    goToCreateFavourite,
    goToFavouriteActions,
) {
    override val headerTitle: String
        get() = StringResources.getString(this, R.string.delivery_form_pickup_title)

    private val eventTracker: TrackAnalyticsEventUseCase = eventTracker

    private val selectAddressUseCase: SaveAddressUseCase = selectAddressUseCase

    private val onSelectionComplete: () -> Unit = onSelectionComplete

    override suspend fun onSelection() {
        // selectedAddress!! throws NullPointerException when nothing is selected, so this must run
        // only after a selection; the suspending save finishes before the callback and the
        // dismissal run.
        selectAddressUseCase.save(selectedAddress!!)
        onSelectionComplete()
        requestDismiss()
    }

    override fun trackSelection() {
        trackAsync(eventTracker, EventParam.DeliveryPickupAddressSelected)
    }
}
