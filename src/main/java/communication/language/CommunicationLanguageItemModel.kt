/*
 * Holds one language option: an identifier and optional display text.
 */
package communication.language

data class CommunicationLanguageItemModel(
    val id: String,
    val displayText: String?
)
