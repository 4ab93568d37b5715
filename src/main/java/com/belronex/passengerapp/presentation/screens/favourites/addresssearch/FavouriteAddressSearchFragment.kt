/*
 * Lets the user search for the address of a new favourite. The fragment hands an optional
 * favourite type from its arguments to AddressSearchViewModel, then shows a Compose screen with a
 * back toolbar, a text field and the view model's suggestions. Each keystroke is kept in local
 * state and also passed to onQueryChanged. The suggestions LiveData fills the list, and a tap on a
 * row hands that suggestion to onSuggestionSelected.
 */
package com.belronex.passengerapp.presentation.screens.favourites.addresssearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ToolbarModel
import app.favourites.AddressSearchViewModel
import app.theme.AppDimens
import app.ui.FormInputTextField
import app.ui.ToolbarScaffold
import app.ui.components.IconModel
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.base.BaseFragment
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * The add-favourite flow's first screen: the address of the new favourite of the kind its
 * arguments name ("favouriteType", a custom place without it), searched by what is typed.
 */
class FavouriteAddressSearchFragment : BaseFragment<AddressSearchViewModel>(AddressSearchViewModel::class.java) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getSerializable(String) is deprecated from API 33; a missing value, or one that is not a
        // DomainFavouriteType, leaves the view model's favouriteType untouched.
        @Suppress("DEPRECATION")
        (arguments?.getSerializable("favouriteType") as? DomainFavouriteType)?.let { viewModel.favouriteType = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // The toolbar is built once per view creation, and its back arrow calls requestDismiss
            // on the view model.
            val toolbar = ToolbarModel(
                title = getString(R.string.favourite_address_search_title),
                toolbarNavigationIconModel = IconModel(R.drawable.ic_arrow_left, onClick = viewModel::requestDismiss)
            )
            setContent { FavouriteAddressSearchScreen(toolbar, getString(R.string.favourite_address_search_hint), viewModel) }
        }
}

@Composable
private fun FavouriteAddressSearchScreen(toolbar: ToolbarModel, hint: String, viewModel: AddressSearchViewModel) {
    // remember, not rememberSaveable, holds the query, so the field starts empty again whenever
    // the composition is recreated, while the view model keeps only what onQueryChanged told it.
    var query by remember { mutableStateOf("") }
    // Until suggestions emits, no rows are shown under the field.
    val suggestions by viewModel.suggestions.observeAsState(emptyList())
    ToolbarScaffold(isLoading = false, showContent = true, showEmptyState = false, toolbar = toolbar) {
        Column(Modifier.padding(horizontal = AppDimens.dimen21)) {
            FormInputTextField(
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
                inputModel = CouponInputModel(text = query, hint = hint, onTextChange = { text, _ ->
                    query = text
                    viewModel.onQueryChanged(text)
                })
            )
            // Each row is full width and shows the address description, or a blank line when that
            // is null; clickable comes before padding, so the padded area is part of the touch
            // target.
            suggestions.forEach { suggestion ->
                Text(
                    suggestion.address.description.orEmpty(),
                    Modifier.fillMaxWidth().clickable { viewModel.onSuggestionSelected(suggestion) }.padding(vertical = AppDimens.dimen21)
                )
            }
        }
    }
}
