/*
 * Holds an optional driver name and vehicle description, both null by default.
 */
package app.history.model

data class HistoryDetailsDriverModel(
    val driverName: String? = null,
    val vehicleDescription: String? = null,
)
