/*
 * Shows the favourites list as a Compose screen on FavouritesListViewModel. It turns each delete
 * request from the view model's events into a confirmation dialog event, whose yes action calls
 * deleteFavourite with the requested favourite. Events are bound and observed on the view's
 * lifecycle, and onResume tells the view model on each return to the screen.
 */
package com.belronex.passengerapp.presentation.screens.favourites.presentation.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.dialog2.DeleteFavouriteConfirmationEvent
import app.favourites.ui.FavouriteListScreen
import app.network.Event
import com.belronex.passengerapp.presentation.base.BaseFragment

/** The manage-favourites flow's first screen: the favourites list (FavouriteListScreen). */
class FavouritesListFragment : BaseFragment<FavouritesListViewModel>(FavouritesListViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply { setContent { FavouriteListScreen(viewModel) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the binding ends with the view rather than with the
        // fragment, which can outlive it on the back stack.
        viewModel.bindEvents(context, viewLifecycleOwner)
        // A delete asks first: the favourite goes only when the confirmation dialog's yes is pressed.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { request ->
                viewModel.unitEvent.value = Event(DeleteFavouriteConfirmationEvent { viewModel.deleteFavourite(request.favourite) })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }
}
