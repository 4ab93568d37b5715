/*
 * Common type of autocomplete entries, each exposing a nullable id.
 */
package address.autocomplete

interface AutoCompleteItem {
    val id: String?
}
