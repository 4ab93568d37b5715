/*
 * Passes owner.timeText and a new ShowTimePickerFunction click handler to timePickerField, unless
 * the skip test below applies.
 */
package app.prebooking.datetime

import q0.j_2

class TimePickerSection(val owner: OfferViewModelImpl) : (j_2, Int) -> Unit {
    override fun invoke(scope: j_2, value: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((value and 0xb) == 2 && scope.u()) {
            scope.y()
        } else {
            timePickerField(
                time = owner.timeText,
                onClick = ShowTimePickerFunction(owner),
                scope = scope,
                value = 8,
            )
        }
    }
}
