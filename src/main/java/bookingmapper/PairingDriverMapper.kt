package bookingmapper

import com.belronex.core.data.model.pairing.PairingDriver
import com.belronex.core.data.model.pairing.PairingVehicle
import com.belronex.core.domain.model.pairing.DomainDriver
import com.belronex.core.domain.model.pairing.DomainVehicle

/** The driver as the app shows it; [photoUrl], when given, stands in for the one the server sent. */
fun PairingDriver?.toDriver(photoUrl: String?): DomainDriver? =
    this?.let { DomainDriver(name = it.name, photoUrl = photoUrl ?: it.photoUrl) }

fun PairingVehicle?.toVehicle(): DomainVehicle? =
    this?.let { DomainVehicle(plate = it.plate, make = it.make, model = it.model, colour = it.colour) }
