/*
 * Computes url on every read by formatting the faq_url resource with "lataxis", a domain and the
 * default locale's language code.
 */
package xn

import android.app.Application
import com.ralvirex.taxibooker.lataxis.newcastle.R
import config.AppConfig
import links.UrlProvider
import java.util.Locale

class FaqUrlProvider(private val context: Application, private val config: AppConfig) :
    UrlProvider {
    override val url: String
        get() {
            // Exactly "dev" selects the "dev" domain; any other environment value selects "com".
            val domain = if (config.environment() == "dev") "dev" else "com"
            config.appName()
            return context.getString(
                R.string.faq_url,
                "lataxis",
                domain,
                Locale.getDefault().language
            )
        }
}
