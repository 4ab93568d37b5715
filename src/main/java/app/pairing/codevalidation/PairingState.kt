package app.pairing.codevalidation

import com.belronex.passengerapp.presentation.base.PropertyViewModel

/** What the code screen says about the pairing: its title, subtitle and heading. */
data class PairingState(
    val title: String? = null,
    val subtitle: PropertyViewModel<String>? = null,
    val heading: PropertyViewModel<String>? = null
)
