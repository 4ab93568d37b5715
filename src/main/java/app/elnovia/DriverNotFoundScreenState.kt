/*
 * Driver-not-found screen data; pre-booking is allowed by default.
 */
package app.elnovia

data class DriverNotFoundScreenState(
    val title: String = "",
    val subtitles: List<String> = emptyList(),
    val allowPreBooking: Boolean = true
)
