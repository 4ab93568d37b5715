package ui

import android.app.Application
import app.di2.QuestionsDismissedRef
import app.payment.web.WebScreenViewModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import xn.FaqUrlProvider

/**
 * Web screen that loads the URL from the FAQ provider with no title.
 */
class ActionBarViewModel(application: Application,
                         questionsDismissed: QuestionsDismissedRef,
                         private val faqUrlProvider: FaqUrlProvider
): WebScreenViewModel(application, questionsDismissed) {
    override fun getUrl(): String = faqUrlProvider.getUrl()
    override fun getTitle(): String = ""
    /**
     * Returns a color resource ID, not a resolved color value.
     */
    override fun getBackgroundColor(): Int = R.color.grey7
}
