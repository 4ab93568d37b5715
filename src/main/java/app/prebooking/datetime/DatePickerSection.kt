/*
 * Passes owner.dateText and a new ShowDatePickerFunction click handler to datePickerField, unless
 * the skip test below applies.
 */
package app.prebooking.datetime

import q0.j_2

class DatePickerSection(val owner: OfferViewModelImpl) : (j_2, Int) -> Unit {
    override fun invoke(scope: j_2, value: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((value and 0xb) == 2 && scope.u()) {
            scope.y()
        } else {
            datePickerField(
                date = owner.dateText,
                onClick = ShowDatePickerFunction(owner),
                scope = scope,
                value = 8,
            )
        }
    }
}
