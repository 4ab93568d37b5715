/*
 * A vehicle list screen on PrebookingEditViewModel. Its initial data is the vehicle list for the
 * fleetId navigation argument.
 */
package com.belronex.passengerapp.presentation.history.presentation.historyconfirmation

import androidx.navigation.fragment.navArgs
import selritec.BaseVehicleListFragment
import app.selritec.HistoryEditPrebookingVehicleListFragmentArgs
import app.selritec.PrebookingEditViewModel

class HistoryEditPrebookingVehicleListFragment : BaseVehicleListFragment<PrebookingEditViewModel>(PrebookingEditViewModel::class.java) {

    override fun loadInitialData() {
        // This delegate is lazy, so the arguments are read only when the next line runs.
        val navArgs by navArgs<HistoryEditPrebookingVehicleListFragmentArgs>()
        getViewModel().loadVehicles(navArgs.fleetId)
    }
}
