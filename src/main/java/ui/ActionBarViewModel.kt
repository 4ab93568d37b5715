/*
 * Shows the FAQ page in the shared web screen, taking its address from faqUrlProvider, with an
 * empty title and a grey background.
 */
package ui

import android.app.Application
import app.payment.web.WebScreenViewModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import xn.FaqUrlProvider

class ActionBarViewModel(application: Application,
                         questionsDismissed: () -> Unit,
                         private val faqUrlProvider: FaqUrlProvider
): WebScreenViewModel(application, questionsDismissed) {
    /**
     * A getter, so the provider is read again on each access instead of once at construction.
     */
    override val url: String get() = faqUrlProvider.url
    // The FAQ page ends at no redirect.
    override val redirectUrl: String get() = ""
    init { title.value = "" }
    override val backgroundColor: Int get() = R.color.grey7
}
