/*
 * Declares a holder that exposes one read-only DomainEmail value as its state.
 */
package bookingstate

import app.email2.DomainEmail

interface BookingStateHolder {
    val state: DomainEmail
}
