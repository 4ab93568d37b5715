/*
 * Plain function that opens history edit-prebooking through the history coordinator.
 */
package app.di2

import booking2.HistoryCoordinatorImpl

class HistoryEditPrebookingRef(private val target: HistoryCoordinatorImpl) :
    () -> Unit {
    override fun invoke() {
        target.goToHistoryEditPrebooking()
    }
}
