/*
 * Sets up the edit-favourite screen's state in onCreate and draws it with EditFavouriteScreen. On
 * first setup it copies the favourite from the navigation arguments into the view model and fills
 * the toolbar (back and save), the editable name field, the address field and the delete button,
 * each wired to a reference class over the view model. Deleting takes two steps: the view model's
 * deleteSelectedEvent is turned into a confirmation dialog event on unitEvent, carrying an
 * EditFavouriteSaveAction built on this fragment.
 */
package com.belronex.passengerapp.presentation.screens.favourites.editfavourite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ToolbarModel
import app.dialog2.DeleteFavouriteConfirmationEvent
import app.favourites.editfavourite.ClearNameReference
import app.favourites.editfavourite.EditFavouriteFragmentArgs
import app.favourites.editfavourite.EditFavouriteSaveAction
import app.favourites.editfavourite.EditFavouriteScreen
import app.favourites.editfavourite.EditFavouriteViewModel
import app.favourites.editfavourite.OnDeleteSelectedReference
import app.favourites.editfavourite.RequestDismissReference
import app.favourites.editfavourite.ValidateNameReference
import app.network.Event
import app.ui.components.IconModel
import com.belronex.passengerapp.presentation.base.BaseFragment
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * The edit-favourite screen (EditFavouriteScreen) on the favourite of its arguments: its name to
 * change, its address, save in the toolbar and delete below, which asks for confirmation first.
 */
class EditFavouriteFragment : BaseFragment<EditFavouriteViewModel>(EditFavouriteViewModel::class.java) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A favourite already set on the view model means its state was filled before, so the
        // arguments do not overwrite the values held there.
        if (viewModel.selectedFavourite != null) return
        // A copy: the name typed here changes only the favourite being edited.
        val favourite = EditFavouriteFragmentArgs.fromBundle(requireArguments()).favourite.copy()
        viewModel.selectedFavourite = favourite
        // The back arrow goes to RequestDismissReference, and the toolbar's action comes from
        // buildSaveAction(false).
        viewModel.screenState.value = ToolbarModel(
            title = getString(R.string.favourite_detail_screen_title),
            toolbarNavigationIconModel = IconModel(R.drawable.ic_arrow_left, onClick = RequestDismissReference(viewModel)),
            toolbarAction = viewModel.buildSaveAction(false)
        )
        // The name field starts with the favourite's name; typing goes to ValidateNameReference
        // and clearing to ClearNameReference.
        viewModel.editableState.value = CouponInputModel(
            title = getString(R.string.favourite_detail_screen_name_title),
            text = favourite.name,
            onTextChange = ValidateNameReference(viewModel),
            clearText = ClearNameReference(viewModel)
        )
        viewModel.originalState.value = CouponInputModel(
            title = getString(R.string.favourite_detail_screen_address_title),
            text = favourite.address?.description
        )
        // nameFieldState holds the delete button, not the name field, and its tap goes to
        // OnDeleteSelectedReference.
        viewModel.nameFieldState.value = ButtonState(text = getString(R.string.delete_label), onClick = OnDeleteSelectedReference(viewModel))
        // refresh runs only after every field above is set.
        viewModel.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply { setContent { EditFavouriteScreen(viewModel) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.bindEvents(context, viewLifecycleOwner)
        // getContentIfNotHandled yields each delete event once, so an event delivered again to a
        // new view does not open the confirmation a second time.
        viewModel.deleteSelectedEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                viewModel.unitEvent.value = Event(DeleteFavouriteConfirmationEvent(EditFavouriteSaveAction(this)))
            }
        }
    }
}
