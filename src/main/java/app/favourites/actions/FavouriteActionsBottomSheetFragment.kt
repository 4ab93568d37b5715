/*
 * Shows the favourite actions bottom sheet in Compose. onCreateView puts the favourite from the
 * navigation arguments into the view model. It then draws one tappable row for each action, with
 * an optional icon and a label. The view model comes from the activity's store, so what is set
 * here outlives the sheet.
 */
package app.favourites.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.ViewModelStore
import app.theme.AppTheme
import com.belronex.passengerapp.presentation.base.BaseBottomSheet
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * The favourite actions sheet (edit, delete) on the favourite of its arguments. Its view model is the
 * activity's, which the address screens behind it share to hear of a change.
 */
class FavouriteActionsBottomSheetFragment :
    BaseBottomSheet<HistoryFavouriteActionsViewModel>(HistoryFavouriteActionsViewModel::class.java) {

    /**
     * With the activity's store, this sheet and the address screens get the same view model
     * instance. A fragment's own store would give the sheet a separate one that the others never
     * see.
     */
    override fun provideViewModelStore(): ViewModelStore = requireActivity().viewModelStore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class's setup still runs, but the view it returns is not used and the
        // ComposeView is returned in its place.
        super.onCreateView(inflater, container, savedInstanceState)
        // requireArguments throws when the sheet was opened without arguments.
        viewModel.selectedFavourite = FavouriteActionsBottomSheetFragmentArgs.fromBundle(requireArguments()).favourite
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Column(Modifier.fillMaxWidth()) {
                        // Rows follow the order of the actions list. The whole row is the tap
                        // target, not just the text.
                        viewModel.actions.forEach { action ->
                            Row(Modifier.fillMaxWidth().clickable(onClick = action.handler).padding(dimensionResource(R.dimen.padding_default))) {
                                // The icon has a null content description, so accessibility
                                // services announce only the label.
                                action.icon?.let { Image(painterResource(it.resourceId), null) }
                                Text(action.label, Modifier.padding(start = dimensionResource(R.dimen.padding_default)))
                            }
                        }
                    }
                }
            }
        }
    }
}
