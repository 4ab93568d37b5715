/*
 * Computes url on every read by formatting privacy_policy_url with "lataxis", a domain and the
 * default locale's language code.
 */
package xn

import android.app.Application
import com.ralvirex.taxibooker.lataxis.newcastle.R
import config.AppConfig
import links.UrlProvider
import java.util.Locale

class PrivacyPolicyUrlProvider(private val context: Application, private val config: AppConfig) : UrlProvider {
    override val url: String
            get() {
                // Only an environment of exactly "dev" picks "dev"; the comparison is
                // case-sensitive, so "DEV" picks "com".
                val domain = if (config.environment() == "dev") "dev" else "com"
                config.appName()
                return context.getString(
                    R.string.privacy_policy_url,
                    "lataxis",
                    domain,
                    Locale.getDefault().language,
                )
            }
}
