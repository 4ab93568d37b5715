package com.belronex.passengerapp.presentation.base

/**
 * A value a screen shows, with whether it is shown at all.
 */
data class PropertyViewState<T>(val value: T?, val isVisible: Boolean)
