/*
 * Saves trimmed notes onto the current booking. Null or policy-rejected notes fail early, then
 * only a freshly found booking is updated and handed to the writer, whose result is returned.
 */
package hk

import a10.PatternCheckImpl
import app.pairing.intent.IntentLoader
import app.pairing.intent.IntentLoaderImpl
import booking.BookingRemoteSourceImpl
import booking.BookingRepository
import result.ActionResult
import payment2.PatternCheck
import bookingresult.BookingFetchResult

class SaveBookingNotesUseCaseImpl(
    notesPolicy: PatternCheckImpl,
    bookingRemoteSource: BookingRemoteSourceImpl,
    bookingWriter: IntentLoaderImpl,
) : SaveBookingNotesUseCase {
    private val notesPolicy: PatternCheck = notesPolicy
    private val bookingRemoteSource: BookingRepository = bookingRemoteSource
    private val bookingWriter: IntentLoader = bookingWriter

    override suspend fun saveNotes(notes: String?): ActionResult {
        if (notes == null) return ActionResult.Failure(null)
        val savedNotes = notes.trim()
        // The pattern check runs on the trimmed text, so surrounding whitespace never affects
        // acceptance.
        if (!notesPolicy.matches(savedNotes)) return ActionResult.Failure(null)
        val currentBooking = when (val result = bookingRemoteSource.getCurrentBooking()) {
            is BookingFetchResult.FoundBooking -> result.booking
            // Cached or missing bookings fail without writing anything.
            BookingFetchResult.BookingNotFound,
            is BookingFetchResult.CachedBooking,
            -> return ActionResult.Failure(null)
        }
        // Changes the fetched booking in place just before it is written.
        currentBooking.notes = savedNotes
        return bookingWriter.loadIntent(currentBooking)
    }
}
