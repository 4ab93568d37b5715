/*
 * Renders address suggestion lists in Compose: a list of AddressItem values, passed in directly or
 * observed from LiveData, is laid out in a Column where header models become a header cell with a
 * divider and suggestion models become clickable rows. AddressSuggestionsFromLiveData waits until
 * the LiveData holds a value, then hands the list to AddressSuggestions, which looks one item
 * ahead to decide whether each row draws a bottom divider. Row colours come from the app colour
 * scheme, picked by the suggestion type's ordinal.
 */
package address.suggestions

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.LiveData
import app.theme.AppDimens
import app.theme.LocalAppColorScheme
import app.ui.SimpleCellColors
import app.ui.SimpleCellHeader
import app.ui.SimpleCellIcon
import app.ui.SimpleCellLayout
import app.ui.SimpleCellContent
import app.address.items.AddressItemHeaderModel
import app.address.items.AddressItem
import app.address.items.AddressItemSuggestionModel
import suggestions.SuggestionType
import com.ralvirex.taxibooker.lataxis.newcastle.R

@Composable
fun AddressHeader(item: AddressItemHeaderModel) {
    Column {
        SimpleCellHeader(item.cell, LocalAppColorScheme.current.colorSlot04)
        Divider(
            Modifier.padding(horizontal = AppDimens.headerDividerPadding),
            color = LocalAppColorScheme.current.colorSlot07
        )
    }
}

@Composable
fun AddressRow(
    item: AddressItemSuggestionModel,
    isLast: Boolean = false
) {
    Column {
        // The first colour argument is chosen by the type's ordinal; any ordinal above 2 reaches
        // the else branch and throws during composition.
        val colors = SimpleCellColors(
            // the first two types share the theme colour, the third uses the material one
            when (item.type.ordinal) {
                0, 1 -> LocalAppColorScheme.current.colorSlot02
                2 -> MaterialTheme.colors.onSurface
                else -> throw NoWhenBranchMatchedException()
            },
            LocalAppColorScheme.current.colorSlot03,
            MaterialTheme.colors.onSurface,
            LocalAppColorScheme.current.colorSlot06
        )
        val cell = item.cell
        SimpleCellLayout(
            Modifier.padding(
                start = dimensionResource(R.dimen.padding_medium),
                end = dimensionResource(R.dimen.padding_xsmall)
            ),
            if (cell.startIcon != null) {
                { modifier ->
                    SimpleCellIcon(modifier, item.cell.startIcon, colors.startIconTint)
                }
            } else null,
            { modifier ->
                SimpleCellContent(
                    Modifier.padding(horizontal = dimensionResource(R.dimen.padding_default))
                        .then(modifier),
                    item.cell,
                    colors
                )
            },
            if (cell.endIcon != null) {
                { modifier ->
                    SimpleCellIcon(modifier, item.cell.endIcon, colors.endIconTint)
                }
            } else null,
            onClick = cell.onClick
        )
        // AddressSuggestions passes true unless the next item is a header, so the final row of the
        // list also draws this divider.
        if (isLast) {
            Divider(
                Modifier.padding(
                    start = AppDimens.dividerStartPadding,
                    end = dimensionResource(R.dimen.padding_medium)
                )
            )
        }
    }
}

@Composable
fun AddressTypeIcon(modifier: Modifier = Modifier, type: SuggestionType?) {
    // only the first place type has an icon
    val iconRes: Int? = if (type?.ordinal == 0) 2131165529 else null
    // A null type or any ordinal other than 0 yields null here, so nothing is composed.
    if (iconRes != null) {
        Image(painterResource(iconRes), contentDescription = null, modifier = modifier)
    }
}

@Composable
fun AddressSuggestionsFromLiveData(items: LiveData<List<AddressItem>>, modifier: Modifier = Modifier) {
    // observeAsState starts as null until the LiveData has a value, so nothing is shown before the
    // first emission.
    val addresses = items.observeAsState().value
    if (addresses != null) {
        AddressSuggestions(modifier = modifier, items = addresses)
    }
}

@Composable
fun AddressSuggestions(modifier: Modifier = Modifier, items: List<AddressItem>) {
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        // dragging over the list hides the keyboard
        modifier.pointerInput(Unit) {
            // The controller is read from the composition local when AddressSuggestions composes;
            // if it is null, drags do nothing.
            detectDragGestures { _, _ -> keyboardController?.hide() }
        }
    ) {
        items.forEachIndexed { index, item ->
            val nextIsHeader = items.getOrNull(index + 1) is AddressItemHeaderModel
            // Items that are neither headers nor suggestions compose nothing and take no space.
            when (item) {
                is AddressItemHeaderModel -> AddressHeader(item)
                is AddressItemSuggestionModel -> AddressRow(item, !nextIsHeader)
                else -> {}
            }
        }
    }
}
