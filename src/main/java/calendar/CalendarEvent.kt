package calendar

import com.belronex.core.domain.model.address.DomainAddress
import java.time.ZonedDateTime

/**
 * An event for the device's calendar: a prebooked trip's title and description, its start and its
 * pickup place.
 */
data class CalendarEvent(
    val title: String,
    val description: String,
    val time: ZonedDateTime?,
    val location: DomainAddress?
)
