/*
 * Adapts a view model into a callback that reports a map move start with true.
 */
package app.booking3

import com.belronex.passengerapp.presentation.base.BaseViewModel

class MapMoveStartedReference(private val receiver: BaseViewModel) : () -> Unit {
    override fun invoke() {
        (receiver as BookingViewModel).notifyMapMoveStarted(true)
    }
}
