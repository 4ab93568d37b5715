/*
 * Builds the app-feedback email as booking state from string resources, AppConfig values and the
 * FeedbackSource text.
 */
package app.feedback

import android.app.Application
import android.content.Context
import bookingstate.BookingStateHolder
import com.ralvirex.taxibooker.lataxis.newcastle.R
import config.AppConfig
import app.email2.DomainEmail

class FeedbackEmailProvider(
    context: Application,
    private val appConfig: AppConfig,
    private val feedbackSource: FeedbackSource
) : BookingStateHolder {
    private val context = context as Context

    /**
     * Each read makes a fresh DomainEmail, so later changes to feedbackSource appear in the next
     * read. The body arguments are brand name, a version text formatted from versionName and
     * buildNumber, summary, then details. The resource's placeholders must follow that order.
     */
    override val state: DomainEmail
        get() = DomainEmail(
            subject = context.getString(
                R.string.give_app_feedback_email_title,
                context.getString(R.string.app_name)
            ),
            body = context.getString(
                R.string.give_feedback_email_body,
                appConfig.brandName(),
                context.getString(
                    R.string.version_build_number_Format,
                    appConfig.versionName(),
                    appConfig.buildNumber()
                ),
                feedbackSource.summary(),
                feedbackSource.details()
            ),
            to = listOfNotNull(
                context.getString(R.string.give_feedback_email)
            )
        )
}
