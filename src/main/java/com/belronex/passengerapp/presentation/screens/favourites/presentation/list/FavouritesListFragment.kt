package com.belronex.passengerapp.presentation.screens.favourites.presentation.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.favourites.ui.FavouriteListScreen
import com.belronex.passengerapp.presentation.base.BaseFragment

/** The manage-favourites flow's first screen: the favourites list (FavouriteListScreen). */
class FavouritesListFragment : BaseFragment<FavouritesListViewModel>(FavouritesListViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply { setContent { FavouriteListScreen(viewModel) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.events.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { viewModel.deleteFavourite(it.favourite) }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }
}
