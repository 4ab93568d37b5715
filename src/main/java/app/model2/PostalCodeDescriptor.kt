/*
 * Describes whether a postal code is shown and the regex used to format it; by default it is
 * hidden.
 */
package app.model2



data class PostalCodeDescriptor(
    val shouldShow: Boolean = false,
    val displayFormat: Regex = Regex("(.*?)")
)
