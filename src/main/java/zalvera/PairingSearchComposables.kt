/*
 * Holds two composable slots for the driver search input. One is a text label. The other is a
 * search icon tinted with the theme's onBackground colour. Both read the same string resource, the
 * label as its text and the icon as its accessibility description.
 */
package zalvera

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralvirex.taxibooker.lataxis.newcastle.R

object PairingSearchComposables {

    /**
     * The label shows only the text, with no icon.
     */
    val searchLabelSlot: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.pair_pay_search_driver_input),
        )
    }

    /**
     * The icon reuses the label string, so screen readers announce the same text as the label.
     */
    val searchFieldSlot: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = stringResource(id = R.string.pair_pay_search_driver_input),
            tint = MaterialTheme.colors.onBackground,
        )
    }

}
