/*
 * When flight info is updated, launches FlightInfoUpdatedCoroutine as the block of an IO coroutine
 * in the prebooking view model's scope and returns at once.
 */
package app.di2

import androidx.lifecycle.viewModelScope
import app.booking6.FlightInfoUpdatedCoroutine
import app.booking6.PrebookingViewModelImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FlightInfoUpdatedRef(private val target: PrebookingViewModelImpl) :
    () -> Unit {
    override fun invoke() {
        target.viewModelScope.launch(Dispatchers.IO, block = FlightInfoUpdatedCoroutine(target))
    }
}
