/*
 * Email recipients, subject and body, each optional and null by default.
 */
package app.email2

data class DomainEmail (
    val to: List<String>? = null,
    val subject: String? = null,
    val body: String? = null
) {
}
