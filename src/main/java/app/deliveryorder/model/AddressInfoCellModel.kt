/*
 * Display state for one booking row: id, time, date, pickup, destination, stops along the way,
 * labels, status and schedule type. Every field has a default, so an empty instance has UNKNOWN
 * status, no stops and no selection callback; onItemSelected, when set, takes an Int.
 */
package app.deliveryorder.model

import bookingmodel.BookingStatus
import booking.ScheduleType

data class AddressInfoCellModel(
    val id: String? = null,
    val time: String? = null,
    val date: String? = null,
    val pickup: String? = null,
    val destination: String? = null,
    val vias: List<String> = emptyList(),
    val isInProgress: Boolean? = false,
    val label: String = "",
    val subLabel: String? = null,
    val status: BookingStatus = BookingStatus.UNKNOWN,
    val scheduleType: ScheduleType? = null,
    val requiresPaymentAuthorization: Boolean = false,
    val onItemSelected: ((Int) -> Unit)? = null
)
