/*
 * Launches DateSelectedSuspendLambda for the view model in its viewModelScope on Dispatchers.IO.
 * invoke returns at once, and clearing the view model cancels the work.
 */
package app.di2

import androidx.lifecycle.viewModelScope
import app.booking6.DateSelectedSuspendLambda
import app.selritec.PrebookingDetailsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DateSelectedRef2(
    private val receiver: PrebookingDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch(Dispatchers.IO, block = DateSelectedSuspendLambda(receiver))
    }
}
