/*
 * Binds a BaseViewModel to a plain activity and posts a GenericDialogErrorEvent on unitEvent. It
 * checks that one dialog shows the default error title and message, runs its shown and dismiss
 * callbacks once each, and is not built again when the same Event is set a second time.
 */
package com.belronex.passengerapp.presentation.base

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.dialog2.GenericDialogErrorEvent
import app.network.Event
import com.ralvirex.taxibooker.lataxis.newcastle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    @Test
    fun showsAPostedErrorDialogOnceAndRunsItsCallbacks() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val viewModel = BaseViewModel(activity.application)
        viewModel.bindEvents(activity, activity)
        var shown = 0
        var dismissed = 0
        viewModel.unitEvent.value = Event(GenericDialogErrorEvent(onShownCallback = { shown++ }, onDismiss = { dismissed++ }))
        // Observers run on the main looper, so it is idled before the dialog is looked for.
        ShadowLooper.idleMainLooper()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Something went wrong", dialog.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title)!!.text)
        assertEquals("Please try again.", dialog.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_message)!!.text)
        assertEquals(1, shown)

        // The positive button both closes the dialog and triggers onDismiss, which is checked as
        // dismissed equal to 1.
        dialog.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_positive_btn)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        assertEquals(1, dismissed)

        // The same Event object is set again. The latest dialog staying the first one shows that
        // no new dialog was built for it.
        viewModel.unitEvent.value = viewModel.unitEvent.value
        ShadowLooper.idleMainLooper()
        assertEquals(dialog, ShadowDialog.getLatestDialog())
    }
}
