/*
 * Adapts the delivery destination search base in two ways: the base's Compose content gets top
 * padding of AppDimens.dimen64, and each unhandled dismissal event from FavouriteActionsViewModel
 * triggers viewModel.onResumed. The subscription is made before delegating to the base's
 * onCreateView.
 */
package com.belronex.passengerapp.presentation.screens.addresssearch

import addresssearch.BaseSearchDeliveryDestinationAddressFragment
import addresssearch.SearchDeliveryDestinationAddressViewModel
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.favourites.actions.FavouriteActionsViewModel
import app.theme.AppDimens

class SearchDeliveryDestinationAddressFragment :
    BaseSearchDeliveryDestinationAddressFragment<SearchDeliveryDestinationAddressViewModel>(
        viewModelClass = SearchDeliveryDestinationAddressViewModel::class.java
    ) {

    /**
     * Read in onCreateView, so it must be assigned before the view is created or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var favouriteActionsViewModel: FavouriteActionsViewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * getModifier is an override of the base's hook, so lint's rule that Modifier factories be
     * Modifier extensions cannot be met here.
     */
    @SuppressLint("ModifierFactoryExtensionFunction")
    override fun getModifier(): Modifier {
        return Modifier.padding(top = AppDimens.dimen64)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and a
        // recreated view adds a new one without piling up.
        favouriteActionsViewModel.dismissEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // The event's content is unused; only the arrival of a not-yet-handled event
                // matters.
                viewModel.onResumed()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
