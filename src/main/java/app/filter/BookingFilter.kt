package app.filter

/** What a search keeps of what it finds; the API filters by its name (toString). */
interface BookingFilter
