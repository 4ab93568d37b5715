/*
 * Contract for starting an email draft and reporting the outcome.
 */
package app.intent

import app.email2.DomainEmail
import result.ActionResult

interface EmailIntentFactory {
    fun sendEmail(email: DomainEmail): ActionResult
}
