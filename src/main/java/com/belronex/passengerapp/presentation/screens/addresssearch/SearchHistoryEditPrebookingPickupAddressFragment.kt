/*
 * Adapts the base for editing a prebooking pickup. The base's Compose content gets top padding of
 * AppDimens.dimen62, and each unhandled dismissal from FavouriteActionsViewModel calls
 * viewModel.onResumed. Unlike the other search fragments here, this one obtains
 * FavouriteActionsViewModel itself, lazily and scoped to the activity, with an injected Provider
 * supplying the factory.
 */
package com.belronex.passengerapp.presentation.screens.addresssearch

import addresssearch.BaseSearchHistoryEditPrebookingPickupAddressFragment
import addresssearch.SearchHistoryEditPrebookingPickupViewModel
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.fragment.app.activityViewModels
import app.di.Provider
import app.favourites.actions.FavouriteActionsViewModel
import app.theme.AppDimens

class SearchHistoryEditPrebookingPickupAddressFragment :
    BaseSearchHistoryEditPrebookingPickupAddressFragment<SearchHistoryEditPrebookingPickupViewModel>(
        SearchHistoryEditPrebookingPickupViewModel::class.java
    ) {

    /**
     * Read only when the activity-scoped instance is first created, so it must be assigned before
     * the first favouriteActionsViewModelLazy.value, not at construction.
     */
    lateinit var favouriteActionsViewModelFactory: Provider<FavouriteActionsViewModel>

    // Shared with the hosting activity
    val favouriteActionsViewModelLazy: Lazy<FavouriteActionsViewModel> =
        activityViewModels { favouriteActionsViewModelFactory }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @SuppressLint("ModifierFactoryExtensionFunction")
    override fun getModifier(): Modifier {
        return Modifier.padding(top = AppDimens.dimen62)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The first access creates or fetches the activity's instance, so every fragment of that
        // activity observes the same dismissEvents.
        favouriteActionsViewModelLazy.value.dismissEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // Fires once per event, because getContentIfNotHandled returns null after the
                // content has been taken.
                viewModel.onResumed()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
