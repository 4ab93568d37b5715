package presentation

/**
 * How the home screen's bottom sheet shows the booking step in it: hidden, wrapping the step at
 * its peek height, or expanded over the map.
 */
enum class BookingUiState { HIDDEN, WRAP, EXPANDED }
