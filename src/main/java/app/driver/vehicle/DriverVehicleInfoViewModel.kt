/*
 * Holds optional display states for a vehicle's reference, driver id and two plate fields, each
 * defaulting to null.
 */
package app.driver.vehicle

import com.belronex.passengerapp.presentation.base.PropertyViewState

data class DriverVehicleInfoViewModel(
    val reference: PropertyViewState<String>? = null,
    val driverId: PropertyViewState<String>? = null,
    val plate: PropertyViewState<String>? = null,
    val registrationPlate: PropertyViewState<String>? = null
)
