/*
 * Forwards a date-dismissed event to the date-picker navigator host.
 */
package app.di2

import navigation2.DatePickerNavigatorHost

class DateDismissedRef(private val target: DatePickerNavigatorHost) : () -> Unit {
    override fun invoke() {
        target.onDateDismissed()
    }
}
