package presentation

/** The sheet modes a booking step reports are the home screen's sheet states (WRAP, EXPANDED). */
typealias SheetMode = BookingUiState
