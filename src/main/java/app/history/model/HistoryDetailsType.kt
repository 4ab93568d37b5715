package app.history.model

/** How a booking details row shows: a price line, or a charge on top of it. */
enum class HistoryDetailsType { REGULAR, SUBCHARGE }
