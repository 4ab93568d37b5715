/*
 * Predicate object returning true only for PICKUP mode, false for every other mode.
 */
package com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet

object PickupModeFilter : (PickupAddressViewModel.Mode) -> Boolean {
    override fun invoke(mode: PickupAddressViewModel.Mode) = mode == PickupAddressViewModel.Mode.PICKUP
}
