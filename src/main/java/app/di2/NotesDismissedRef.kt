/*
 * Casts the PlaceBookingCoordinatorImpl receiver to AccountScreen and calls onNotesDismissed each
 * time it is invoked.
 */
package app.di2

import app.intent.AccountScreen
import navigation2.PlaceBookingCoordinatorImpl

class NotesDismissedRef(
    private val receiver: PlaceBookingCoordinatorImpl
) : () -> Unit {
    override fun invoke() {
        (receiver as AccountScreen).onNotesDismissed()
    }
}
