/*
 * Converts offer and fleet types between the data and domain layers by constant name, plus an
 * offer response into a domain offer.
 */
package mapper

import booking.FleetType
import com.belronex.core.data.model.offer.OfferResponse
import com.belronex.core.data.model.offer.OfferType
import com.belronex.core.domain.model.booking.DomainOffer
import domain.DomainOfferType
import com.belronex.core.data.model.offer.FleetType as DataFleetType

/**
 * valueOf throws IllegalArgumentException when OfferType has no constant of the same name.
 */
fun DomainOfferType.toDataModel(): OfferType = OfferType.valueOf(name)

/** The offer as the app holds it; null without an id. */
fun OfferResponse.toDomainModel(): DomainOffer? = id?.let { DomainOffer(it, name, eta, description, seats ?: 0, vehicleType, isBookingFee == true, fleetId) }

/**
 * A null fleet type gives null. A name with no matching domain constant throws.
 */
fun DataFleetType?.toDomainModel(): FleetType? = this?.let { FleetType.valueOf(it.name) }
