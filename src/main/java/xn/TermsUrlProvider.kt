/*
 * Builds url anew on each read from terms_and_conditions_url, filled with "lataxis", a domain and
 * the current default language code, so a locale change shows on the next read.
 */
package xn

import android.app.Application
import com.ralvirex.taxibooker.lataxis.newcastle.R
import config.AppConfig
import links.UrlProvider
import java.util.Locale

class TermsUrlProvider(private val context: Application, private val config: AppConfig) :
    UrlProvider {
    override val url: String
        get() {
            // Any environment other than "dev" yields the "com" domain.
            val domain = if (config.environment() == "dev") "dev" else "com"
            config.appName()
            return context.getString(
                R.string.terms_and_conditions_url,
                "lataxis",
                domain,
                Locale.getDefault().language
            )
        }
}
