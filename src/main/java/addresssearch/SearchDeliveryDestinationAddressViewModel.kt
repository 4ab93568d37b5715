/*
 * Serves as the delivery destination variant of DeliveryAddressState. It supplies the destination
 * header title. On selection it saves the selected address through the destination save use case,
 * runs the completion callback and then requests dismissal. Its injected collaborators are
 * narrowed to the interfaces it uses: the delegating tracker becomes a TrackAnalyticsEventUseCase,
 * the save use case becomes a SaveAddressUseCase and the set-function becomes a plain () -> Unit.
 */
package addresssearch

import android.app.Application
import app.address.lookup.LocalizedAddressLookup
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.TrackAnalyticsEventUseCase
import app.booking2.SaveAddressUseCase
import app.booking2.SaveNotPlacedCurrentBookingDestinationAddressUseCase
import app.di2.DeliveryAddressDismissedRef
import app.di2.DeliveryAddressSetFunction
import app.di2.GoToCreateFavouriteReference
import app.di2.GoToFavouriteActionsFunction
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.trackAsync
import resources.StringResources

class SearchDeliveryDestinationAddressViewModel(
    application: Application,
    settingsStore: SettingsStore,
    localizedAddressLookup: LocalizedAddressLookup,
    deliveryAddressDismissed: DeliveryAddressDismissedRef,
    goToCreateFavourite: GoToCreateFavouriteReference,
    goToFavouriteActions: GoToFavouriteActionsFunction,
    eventTracker: DelegatingAnalyticsEventUseCase,
    selectAddressUseCase: SaveNotPlacedCurrentBookingDestinationAddressUseCase,
    onSelectionComplete: DeliveryAddressSetFunction,
) : DeliveryAddressState(
    application,
    settingsStore,
    localizedAddressLookup,
    deliveryAddressDismissed,
    goToCreateFavourite,
    goToFavouriteActions,

) {
    override val headerTitle: String
        get() = StringResources.getString(this, R.string.delivery_form_destination_title)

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
        trackAsync(eventTracker, EventParam.DeliveryDestinationAddressSelected)
    }
}
