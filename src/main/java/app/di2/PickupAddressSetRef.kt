/*
 * Starts PickupAddressSetHandler as an IO coroutine in the prebooking view model's scope.
 */
package app.di2

import androidx.lifecycle.viewModelScope
import app.booking6.PickupAddressSetHandler
import app.booking6.PrebookingViewModelImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PickupAddressSetRef(private val target: Any) : () -> Unit {
    override fun invoke() {
        // target is typed Any, so a target that is not a PrebookingViewModelImpl throws
        // ClassCastException here.
        val viewModel = target as PrebookingViewModelImpl
        viewModel.viewModelScope.launch(Dispatchers.IO, block = PickupAddressSetHandler(viewModel))
    }
}
