/*
 * Holds an optional value and a show flag, defaulting to null and false.
 */
package com.belronex.passengerapp.presentation.base

data class PropertyViewModel<out T>(val property: T? = null, val canShowProperty: Boolean = false)
