/*
 * Adapts the delivery pickup search base: the base's Compose content gets top padding of
 * AppDimens.dimen64, and unhandled dismissal events from FavouriteActionsViewModel call
 * viewModel.onResumed. The observer is attached before the base builds the view.
 */
package com.belronex.passengerapp.presentation.screens.addresssearch

import addresssearch.BaseSearchDeliveryPickupAddressFragment
import addresssearch.SearchDeliveryPickupAddressViewModel
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.favourites.actions.FavouriteActionsViewModel
import app.theme.AppDimens

class SearchDeliveryPickupAddressFragment :
    BaseSearchDeliveryPickupAddressFragment<SearchDeliveryPickupAddressViewModel>(
        viewModelClass = SearchDeliveryPickupAddressViewModel::class.java
    ) {

    /**
     * Must be assigned before onCreateView, which dereferences it first thing.
     */
    lateinit var favouriteActionsViewModel: FavouriteActionsViewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Suppressed because an overriding function cannot be turned into the Modifier extension that
     * lint expects.
     */
    @SuppressLint("ModifierFactoryExtensionFunction")
    override fun getModifier(): Modifier {
        return Modifier.padding(top = AppDimens.dimen64)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to the view lifecycle, so each recreation of the view registers exactly one live
        // observer.
        favouriteActionsViewModel.dismissEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // Runs at most once per event, since getContentIfNotHandled yields null for
                // already-handled content.
                viewModel.onResumed()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
