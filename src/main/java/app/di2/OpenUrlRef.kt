/*
 * Passes the given url string unchanged to openUrl on the UrlHostScreen receiver cast as
 * ToastPresenter.
 */
package app.di2

import app.intent.ToastPresenter
import app.intent.UrlHostScreen

class OpenUrlRef(
    private val receiver: UrlHostScreen
) : (String) -> Unit {
    override fun invoke(url: String) {
        (receiver as ToastPresenter).openUrl(url)
    }
}
