package notes

import com.belronex.passengerapp.presentation.base.BaseBottomSheet
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.ralvirex.taxibooker.lataxis.newcastle.R

/** The base of a screen shown as a dialog over the booking steps (the notes for the driver): a sheet in the dialog theme. */
abstract class BaseDialogFragment<T : BaseViewModel>(viewModelClass: Class<T>) : BaseBottomSheet<T>(viewModelClass) {
    /** The dialog's theme: it resizes with the keyboard, so the field stays above it. */
    fun dialogThemeRes(): Int = R.style.NotesDialogTheme
}
