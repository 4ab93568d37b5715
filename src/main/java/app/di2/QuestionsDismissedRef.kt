/*
 * Casts the VehicleSelectionFragment receiver to VehicleSelectionScreen and calls
 * onQuestionsDismissed each time it is invoked.
 */
package app.di2

import cs.VehicleSelectionFragment
import cs.VehicleSelectionScreen

class QuestionsDismissedRef(
    private val receiver: VehicleSelectionFragment
) : () -> Unit {
    override fun invoke() {
        (receiver as VehicleSelectionScreen).onQuestionsDismissed()
    }
}
