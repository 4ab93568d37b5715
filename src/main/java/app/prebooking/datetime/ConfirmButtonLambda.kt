/*
 * Renders the date/time picker's confirm action as a full-width primary button with horizontal
 * padding from AppDimens. Clicking it starts a coroutine on the view model's own scope on the IO
 * dispatcher, which passes the view model's current selectedTime to saveDate.
 */
package app.prebooking.datetime

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.deliveryorder.model.ButtonState
import app.theme.AppDimens
import app.ui.PrimaryButton
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Confirm button of the date/time picker; saves the selected time when clicked.
 */
internal class ConfirmButtonLambda(private val viewModel: DateViewModel) {
    @Composable
    operator fun invoke() {
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = AppDimens.dimen21,
                    vertical = 0.dp,
                ),
            buttonState = ButtonState(
                text = stringResource(id = R.string.preBookDateTimePicker_screen_button_confirm),
                onClick = {
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        // selectedTime is read when the coroutine runs, not when the button was
                        // composed, so the latest pick is saved; if nothing was loaded yet, null
                        // is passed, as resetTimeSuspend does.
                        viewModel.saveDate(viewModel.selectedTime)
                    }
                },
            ),
        )
    }
}
