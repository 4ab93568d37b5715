package app.rating.dismiss

import storage.LocalStore

/** Drops the prompt to rate a booking: the booking counts as seen, so it is not offered again. */
interface DismissCylaNiaUseCase {
    suspend fun execute(bookingId: String?)
}

class DismissCylaNiaUseCaseImpl(private val localStore: LocalStore) : DismissCylaNiaUseCase {
    override suspend fun execute(bookingId: String?) {
        bookingId?.let { localStore.set(LAST_SEEN_RATING_BOOKING_ID, it, null) }
    }

    private companion object {
        const val LAST_SEEN_RATING_BOOKING_ID = "LAST_SEEN_RATING_BOOKING_ID"
    }
}
