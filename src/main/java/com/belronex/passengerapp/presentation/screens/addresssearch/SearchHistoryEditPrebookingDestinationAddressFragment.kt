/*
 * Adapts the base for editing a prebooking destination. The base's Compose content gets top
 * padding of AppDimens.dimen62, a different dimension from the delivery screens, and each
 * dismissal event from FavouriteActionsViewModel that has not been handled yet calls
 * viewModel.onResumed.
 */
package com.belronex.passengerapp.presentation.screens.addresssearch

import addresssearch.BaseSearchHistoryEditPrebookingDestinationAddressFragment
import addresssearch.SearchHistoryEditPrebookingDestinationViewModel
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.favourites.actions.FavouriteActionsViewModel
import app.theme.AppDimens

class SearchHistoryEditPrebookingDestinationAddressFragment :
    BaseSearchHistoryEditPrebookingDestinationAddressFragment<SearchHistoryEditPrebookingDestinationViewModel>(
        SearchHistoryEditPrebookingDestinationViewModel::class.java
    ) {

    /**
     * Must be set before onCreateView reads it, or the lateinit access throws.
     */
    lateinit var favouriteActionsViewModel: FavouriteActionsViewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The return type is fixed by the base override, so lint's Modifier-extension rule is silenced
     * rather than followed.
     */
    @SuppressLint("ModifierFactoryExtensionFunction")
    override fun getModifier(): Modifier {
        return Modifier.padding(top = AppDimens.dimen62)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A view-lifecycle owner drops this observer on view destruction, so repeated onCreateView
        // calls do not stack observers.
        favouriteActionsViewModel.dismissEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // Only the arrival of a new event matters; its content is ignored.
                viewModel.onResumed()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
