/*
 * Implements LinkNavigator by forwarding each call to one collaborator. Both URL methods hand the
 * string to the toast presenter, email goes to the intent factory, and dismiss finishes the
 * activity the tracker currently holds.
 */
package app.contact

import app.email2.DomainEmail
import app.intent.DefaultToastPresenter
import app.intent.EmailIntentFactory
import app.intent.EmailIntentHandler
import app.intent.ToastPresenter
import app.lifecycle.ActivityLifecycleTracker

class DefaultLinkNavigator(
    val activity: ActivityLifecycleTracker,
    urlOpener: DefaultToastPresenter,
    emailSender: EmailIntentHandler
) : LinkNavigator{
    val urlOpener: ToastPresenter = urlOpener
    val emailSender: EmailIntentFactory = emailSender

    override fun openUrl(url: String) {
        urlOpener.showToast(url)
    }

    override fun sendEmail(email: DomainEmail) {
        emailSender.sendEmail(email)
    }

    override fun openWebsite(url: String) {
        urlOpener.showToast(url)
    }

    override fun dismiss() {
        // Does nothing when the tracker holds no current activity.
        activity.currentActivity?.finish()
    }

}
