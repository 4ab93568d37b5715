package ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LiveData
import app.favourites.ui.FavouriteUiModel
import app.pickup.PickupViewModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import instructions.InstructionState
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** The pickup sheet's pieces (PickupAddressFragment), each showing the state it is given. */

/** The instruction over the addresses; a tap on it does what the instruction says. */
@Composable
fun ReasonScreen(state: LiveData<InstructionState>) {
    val instruction = state.observeAsState().value ?: return
    Text(
        instruction.text,
        Modifier.fillMaxWidth().clickable(onClick = instruction.onClick).padding(dimensionResource(R.dimen.padding_default))
    )
}

/** The saved places to set off from; choosing one runs its action, then onSelected. */
@Composable
fun PickupList(modifier: Modifier, items: LiveData<List<FavouriteUiModel>>, onSelected: () -> Unit) {
    Column(modifier.fillMaxWidth()) {
        items.observeAsState(emptyList()).value.forEach { item ->
            Text(
                item.title,
                Modifier.fillMaxWidth().clickable { item.onClick(); onSelected() }.padding(dimensionResource(R.dimen.padding_default))
            )
        }
    }
}

/** The sheet's banners: delivery, Pair & Pay, and the ride to rate with its close button. */
@Composable
fun PickupPrimaryContent(viewModel: PickupViewModel) {
    val banners = listOfNotNull(viewModel.deliveryBanner.observeAsState().value, viewModel.pairPayBanner.observeAsState().value)
    val rating = viewModel.cylaNiaBanner.observeAsState().value
    Column(Modifier.fillMaxWidth()) {
        banners.forEach { banner ->
            Text(
                banner.content.contentDescription,
                Modifier.fillMaxWidth().clickable(onClick = banner.onClick).padding(dimensionResource(R.dimen.padding_default))
            )
        }
        rating?.let { banner ->
            Row(Modifier.fillMaxWidth()) {
                Text(
                    banner.pickupTime.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)),
                    Modifier.weight(1f).clickable(onClick = banner.onClick).padding(dimensionResource(R.dimen.padding_default))
                )
                TextButton(onClick = banner.onDismiss) { Text(stringResource(R.string.dialog_button_cancel)) }
            }
        }
    }
}

/** The sheet's further content; this sheet is given none to show. */
@Composable
fun PickupSheetContent(context: Context) = Unit

/** The favourites' own part of the sheet; this sheet lists them in PickupList, so it shows nothing more. */
@Composable
fun PickupFavouritesContent() = Unit
