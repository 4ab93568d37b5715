/*
 * Routes a view click by kind: kind 0 runs an optional action and then dismisses a
 * ConfirmationDialog, and any other kind passes the button, the activity and the clicked view to
 * ChallengeActivity.m.
 */
package app.ui

import android.view.View
import com.stripe.android.stripe3ds2.views.ChallengeActivity
import com.stripe.android.stripe3ds2.views.ThreeDS2Button

class ChallengeClickListener(
    // Selects between the dialog button action and the challenge button action.
    private val kind: Int,
    private val subject: Any?,
    private val owner: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The owner is cast before the action runs, so an owner of the wrong type throws
                // and the action never runs.
                @Suppress("UNCHECKED_CAST")
                val action = subject as (() -> Unit)?
                val confirmationDialog = owner as ConfirmationDialog
                action?.invoke()
                confirmationDialog.dialog?.dismiss()
            }
            else -> ChallengeActivity.m(
                subject as ThreeDS2Button,
                owner as ChallengeActivity,
                view
            )
        }
    }
}
