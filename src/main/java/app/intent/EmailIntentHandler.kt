/*
 * Opens an email composer prefilled with recipients, subject and body. It returns Idle when an app
 * handles the intent, and a logged Failure otherwise.
 */
package app.intent

import android.app.Application
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import app.email2.DomainEmail
import errors.AppError
import intents.canResolve
import app.lifecycle.ActivityLifecycleTracker
import app.logging.Logging
import result.ActionResult
import util.tag

class EmailIntentHandler(
    private val contextProvider: ActivityLifecycleTracker
) : EmailIntentFactory {

    override fun sendEmail(email: DomainEmail): ActionResult {
        val context = contextProvider.contextWrapper
        val intent = Intent(Intent.ACTION_SENDTO)
            .setData(Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, email.to?.toTypedArray())
            .putExtra(Intent.EXTRA_SUBJECT, email.subject)
            .putExtra(Intent.EXTRA_TEXT, email.body)

        return if (context.canResolve(intent)) {
            // An application context needs NEW_TASK to start an activity.
            if(context is Application){
                intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            ActionResult.Idle
        } else {
            val message = "Couldn't resolve the intent action: ${intent.action}"
            Logging.warn(tag(), message)
            ActionResult.Failure(
                AppError(message)
            )
        }
    }
}
