package com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belronex.passengerapp.presentation.base.BaseViewModel
import presentation.SheetMode

/**
 * The pickup sheet's own state (PickupAddressFragment): which address it sets and how far the
 * sheet is opened.
 */
class PickupAddressViewModel(application: Application) : BaseViewModel(application) {

    enum class Mode { PICKUP }

    enum class SheetState { BOTTOMSHEET_EXTENDED, BOTTOMSHEET_COLLAPSED }

    var mode = Mode.PICKUP

    /** WRAP or EXPANDED, as the sheet last settled. */
    var sheetMode = SheetMode.WRAP
        private set

    /** Whether a drag has crossed the point where the sheet opens or closes. */
    val sheetState = MutableLiveData<SheetState>()

    fun setSheetMode(mode: SheetMode) {
        sheetMode = mode
    }
}
