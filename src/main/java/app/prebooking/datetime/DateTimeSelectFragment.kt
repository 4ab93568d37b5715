/*
 * A base bottom sheet for picking a booking date and time, generic over any DateViewModel
 * subclass. onCreateView starts reading the stored booking date on the IO dispatcher and returns a
 * ComposeView at once. When that read finishes, the formatted date and time texts are published.
 * Cancelling the sheet and resuming it are both forwarded to the view model. Every override is
 * final, so subclasses only choose the view model class.
 */
package app.prebooking.datetime

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.base.BaseBottomSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.DataResult
import java.time.ZonedDateTime

abstract class DateTimeSelectFragment<T : DateViewModel>(viewModelClass: Class<T>) :
    BaseBottomSheet<T>(viewModelClass) {
    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs after the base cancel handling, so the view model is told of the dismissal.
        viewModel.requestDismiss2()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Loads the stored booking date (falling back to 15 minutes from now), then publishes the formatted texts.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // getBookingDate returns a DataResult, so an error is handled below rather than
            // thrown.
            val bookingDateResult = viewModel.settingsStore.getBookingDate()
            // loading is cleared once the stored date has been read.
            viewModel.loading.postValue(false)
            // On an error the time falls back to now plus 15 minutes, for example 10:15 if the
            // read fails at 10:00.
            viewModel.selectedTime = when (bookingDateResult) {
                is DataResult.Success -> bookingDateResult.data
                is DataResult.Error -> ZonedDateTime.now().plusMinutes(15)
            }
        }.invokeOnCompletion {
            // The completion handler also runs if the job fails or is cancelled, leaving
            // selectedTime null and both texts empty. postValue is used because the handler may
            // run off the main thread.
            viewModel.dateText.postValue(
                viewModel.selectedTime?.let { viewModel.dateFormatter.format(it) } ?: ""
            )
            viewModel.timeText.postValue(
                viewModel.selectedTime?.let { viewModel.timeFormatter.format(it) } ?: ""
            )
        }

        // The view is returned before loading completes, so the screen first draws with whatever
        // the view model holds.
        return ComposeView(requireContext()).apply {
            setContent {
                dateTimeSelectScreen(viewModel)
            }
        }
    }

    final override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }

}
