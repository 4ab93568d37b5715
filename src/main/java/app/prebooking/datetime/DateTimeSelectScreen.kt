/*
 * Builds the prebooking date and time sheet in Compose from a DateViewModel. Each field shows one
 * of the view model's LiveData texts. A click launches a picker coroutine that, when the pick
 * succeeds, stores selectedTime and posts new text, and the field redraws from its observed state.
 */
package app.prebooking.datetime

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.theme.AppDimens
import app.theme.AppTheme
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.launch

/** The date and time sheet: title, the date and time fields, confirm and reset. */
@Composable
internal fun dateTimeSelectScreen(viewModel: DateViewModel) {
    // The slots are filled in the order the layout stacks them: date field, time field, confirm,
    // then reset. Picker and reset work runs in viewModelScope, not a composition scope, so
    // recomposing or leaving this sheet does not cancel it; only clearing the view model does.
    dateTimeSelectLayout(
        screenTitle = stringResource(R.string.preBookDateTimePicker_screen_title_preBookTrip),
        screenSubTitle = stringResource(R.string.preBookDateTimePicker_screen_subtitle_preBookTrip),
        labelContent = { datePickerField(viewModel.dateText) { viewModel.viewModelScope.launch { showDatePickerCoroutine(viewModel) } } },
        valueContent = { timePickerField(viewModel.timeText) { viewModel.viewModelScope.launch { showTimePickerCoroutine(viewModel) } } },
        actionContent = { ConfirmButtonLambda(viewModel)() },
        hintContent = {
            TextButton(onClick = { viewModel.viewModelScope.launch { resetTimeSuspend(viewModel) } }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.preBookDateTimePicker_screen_button_reset))
            }
        },
    )
}

/**
 * Stacks the title block and the four slots top to bottom with dimen14 between each. It holds no
 * state, so all behaviour comes from the slots.
 */
@Composable
internal fun dateTimeSelectLayout(
    screenTitle: String,
    screenSubTitle: String,
    labelContent: @Composable () -> Unit,
    valueContent: @Composable () -> Unit,
    actionContent: @Composable () -> Unit,
    hintContent: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(vertical = AppDimens.dimen21), verticalArrangement = Arrangement.spacedBy(AppDimens.dimen14)) {
        // The horizontal dimen21 here matches the fields' own horizontal padding, so the title
        // text and the field text line up.
        Column(Modifier.padding(horizontal = AppDimens.dimen21)) {
            Text(screenTitle, style = AppTheme.typography.buttonText)
            Text(screenSubTitle)
        }
        labelContent()
        valueContent()
        actionContent()
        hintContent()
    }
}

/** The date field: the picked date; a click opens the date picker. */
@Composable
internal fun datePickerField(date: MutableLiveData<String>, onClick: () -> Unit) = pickerField(date, onClick)

/** The time field: the picked time; a click opens the time picker. */
@Composable
internal fun timePickerField(time: MutableLiveData<String>, onClick: () -> Unit) = pickerField(time, onClick)

/**
 * Used by both fields. observeAsState subscribes to the LiveData, so each postValue from a picker
 * coroutine recomposes this text. clickable comes before padding, so the padded area is part of
 * the touch target too.
 */
@Composable
private fun pickerField(text: MutableLiveData<String>, onClick: () -> Unit) {
    Text(
        text.observeAsState("").value,
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = AppDimens.dimen21, vertical = AppDimens.dimen14),
    )
}
