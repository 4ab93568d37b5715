package app.ui

/** The submit button's state under the name the code screen reads. */
typealias SubmitButtonState = com.belronex.passengerapp.app.ui.ButtonState
