package com.belronex.passengerapp.app.ui

/** Whether a form's submit button may be pressed. */
enum class ButtonState { ENABLED, DISABLED }
