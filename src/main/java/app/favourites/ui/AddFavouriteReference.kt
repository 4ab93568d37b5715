package app.favourites.ui

import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListViewModel
import app.model2.UiAction

class AddFavouriteReference(
    private val viewModel: FavouritesListViewModel,
) : () -> Unit {
    override fun invoke() {
        // The task is launched before the job reference is cleared and the create-custom action is
        // sent.
        a1.d_2.I0(a10.s2_2.a0(viewModel), gx.p0_2.b, 0, AddFavouriteSelectedTask(viewModel, null), 2)
        viewModel.refreshJob = null
        val action = UiAction.CreateFavourite(DomainFavouriteType.CUSTOM)
        viewModel.onDeleteRequested.invoke(action)
    }
}
