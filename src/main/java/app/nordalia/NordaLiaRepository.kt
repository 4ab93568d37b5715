/*
 * Declares a suspending lookup of passenger messages for a booking id.
 */
package app.nordalia

import messages.PassengerMessageItem

interface NordaLiaRepository {
    suspend fun getNordaLia(bookingId: String): List<PassengerMessageItem>
}
