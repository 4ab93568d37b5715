/*
 * Holds composable lambdas built from fixed literal texts and empty click handlers.
 * prebookScreenLambda assembles the others into dateTimeSelectLayout. It puts the time field in
 * the label slot, the date field in the value slot and the two buttons in the action and hint
 * slots.
 */
package app.prebooking.datetime

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import app.deliveryorder.model.ButtonState
import app.theme.LocalAppColors
import app.ui.PrimaryButton
import app.ui.SecondaryButton
import com.ralvirex.taxibooker.lataxis.newcastle.R

internal object PrebookComposables {
    /**
     * The caller's modifier comes first, and padding_xxsmall is appended via then. The tint comes
     * from LocalAppColors, so it follows the current theme.
     */
    val chevronIconLambda: @Composable (Modifier) -> Unit =
        { modifier ->
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = modifier.then(Modifier.padding(dimensionResource(R.dimen.padding_xxsmall))),
                tint = LocalAppColors.current.iconColor
            )
        }

    val timeLabelLambda: @Composable () -> Unit =
        {
            val text = MutableLiveData<String>().apply { value = "Time" }
            timePickerField(text) { }
        }

    val dateLabelLambda: @Composable () -> Unit =
        {
            val text = MutableLiveData<String>().apply { value = "Date" }
            datePickerField(text) { }
        }

    /**
     * Same text and handler as titleAltLambda, differing only in using SecondaryButton instead of
     * PrimaryButton.
     */
    val titleLambda: @Composable () -> Unit =
        {
            SecondaryButton(
                modifier = Modifier.padding(horizontal = 24.dp),
                action = ButtonState(
                    text = "TITLE",
                    onClick = { },
                )
            )
        }

    val titleAltLambda: @Composable () -> Unit =
        {
            PrimaryButton(
                modifier = Modifier.padding(horizontal = 24.dp),
                action = ButtonState(
                    text = "TITLE",
                    onClick = { },
                )
            )
        }

    val prebookScreenLambda: @Composable () -> Unit =
        {
            dateTimeSelectLayout(
                screenTitle = "Prebook a vehicle",
                screenSubTitle = "Select a time and date",
                labelContent = timeLabelLambda,
                valueContent = dateLabelLambda,
                actionContent = titleLambda,
                hintContent = titleAltLambda
            )
        }
}
