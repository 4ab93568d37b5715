package booking

import com.belronex.core.domain.model.booking.DomainOffer

/** The offer chosen for a booking: one of a fleet's offers for its trip. */
typealias ZenvaVelRequest = DomainOffer
