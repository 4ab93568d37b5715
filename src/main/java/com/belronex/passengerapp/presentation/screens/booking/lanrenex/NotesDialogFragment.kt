/*
 * Shows LanreNexScreen as Compose content inside a dialog backed by NotesViewModel. The view model
 * is loaded when the view is created, told when the dialog resumes, and asked to dismiss when the
 * user cancels the dialog.
 */
package com.belronex.passengerapp.presentation.screens.booking.lanrenex

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import notes.BaseDialogFragment
import lanrenex.NotesViewModel
import lanrenex.LanreNexScreen

class NotesDialogFragment : BaseDialogFragment<NotesViewModel>(NotesViewModel::class.java) {

    override fun getTheme(): Int {
        return dialogThemeRes()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.requestDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.load()
        // Resize mode lets the dialog window shrink when the soft keyboard opens, so the notes
        // input stays visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return ComposeView(requireContext()).apply {
            setContent {
                LanreNexScreen(viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }
}
