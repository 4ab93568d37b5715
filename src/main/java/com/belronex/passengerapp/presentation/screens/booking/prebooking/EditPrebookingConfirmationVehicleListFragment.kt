/*
 * Dialog that, when its content is set up, asks its view model to load vehicles for the fleet id
 * passed as a navigation argument.
 */
package com.belronex.passengerapp.presentation.screens.booking.prebooking

import androidx.navigation.fragment.navArgs
import app.booking.vehiclelist.ComposeDialogFragment
import app.booking6.EditPrebookingConfirmationVehicleListFragmentArgs
import app.booking6.PrebookingScreenBase

class EditPrebookingConfirmationVehicleListFragment : ComposeDialogFragment<PrebookingScreenBase>(
    PrebookingScreenBase::class.java
) {
    override fun setupContent() {
        // The lazy delegate reads the fragment's argument bundle on first access, so fleetId must
        // be supplied by the navigation call.
        val args by navArgs<EditPrebookingConfirmationVehicleListFragmentArgs>()

        viewModel.loadVehicles(args.fleetId)
    }
}
