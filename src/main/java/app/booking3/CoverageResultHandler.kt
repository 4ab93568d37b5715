/*
 * Runs as a job completion callback and acts on the Boolean left in the shared holder, whatever
 * the completion error is.
 */
package app.booking3

import androidx.lifecycle.viewModelScope
import app.dialog2.DialogEffect
import app.network.Event
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CoverageResultHandler(
    private val resultHolder: Ref.ObjectRef<Boolean?>,
    private val silent: Boolean,
    private val viewModel: BookingViewModel,
    private val latitude: Double,
    private val longitude: Double
) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        val coverage = resultHolder.element
        // A null result matches neither branch, so nothing is posted.
        when {
            coverage == true -> {
                // A silent check skips the cancel dialog.
                if (!silent) {
                    viewModel.dialogEffect.postValue(Event(DialogEffect.CancelEffect))
                }

                viewModel.lastSelectedIndex = null
                viewModel.loadingState.postValue(true)
                // The previous locate job is cancelled before a new one starts, so one lookup runs
                // at a time, and LocationJobCompletionHandler handles its completion.
                viewModel.locateJob?.cancel()
                viewModel.locateJob =
                    viewModel.viewModelScope.launch(Dispatchers.Default) {
                        viewModel.fetchLocationInfoForCoordinates(latitude, longitude)
                    }
                viewModel.locateJob?.invokeOnCompletion(LocationJobCompletionHandler(viewModel))
            }
            // Outside coverage, the confirm dialog is shown, loading stops and lastSelectedIndex
            // is published again.
            coverage == false -> {
                viewModel.dialogEffect.postValue(Event(DialogEffect.ConfirmEffect))
                viewModel.loadingState.postValue(false)
                viewModel.pickupLocationCount.postValue(viewModel.lastSelectedIndex)
            }
        }
    }
}
