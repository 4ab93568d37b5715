package presentation

/** How a screen presents the home screen's sheet: the sheet's states under the name screens give them. */
typealias PresentationMode = BookingUiState
