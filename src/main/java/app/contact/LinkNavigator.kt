/*
 * Declares four navigation actions, which DefaultLinkNavigator implements by delegation.
 */
package app.contact

import app.email2.DomainEmail

interface LinkNavigator {
    fun openUrl(url: String)
    fun sendEmail(email: DomainEmail)
    fun openWebsite(url: String)
    fun dismiss()
}
