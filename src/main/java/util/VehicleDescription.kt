package util

import android.content.Context
import com.belronex.core.domain.model.pairing.DomainVehicle
import com.ralvirex.taxibooker.lataxis.newcastle.R

/** The vehicle as a booking's details tell it: its colour, make and model, then its plate; null when it tells none. */
fun describeVehicle(vehicle: DomainVehicle, context: Context): String? {
    val name = listOfNotNull(vehicle.colour, vehicle.make, vehicle.model).filter { it.isNotBlank() }.joinToString(" ")
    return when {
        vehicle.plate.isNullOrBlank() -> name.ifEmpty { null }
        name.isEmpty() -> vehicle.plate
        else -> context.getString(R.string.vehicle_description_format, name, vehicle.plate)
    }
}
