/*
 * Holds paging fields, all optional strings that default to null.
 */
package pagelink

data class Page(
    val pageLink: String? = null,
    val perPage: String? = null,
    val rel: String? = null
)
