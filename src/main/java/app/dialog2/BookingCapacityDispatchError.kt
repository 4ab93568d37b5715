/*
 * Defines a single shared dialog error that shows the booking capacity dispatch title and
 * description strings.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

object BookingCapacityDispatchError: DialogError(
    titleRes = R.string.booking_capacity_dispatch_error_title,
    messageRes = R.string.booking_capacity_dispatch_error_description
)
