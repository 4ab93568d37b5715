package app.model2

import format.PatternFormat

/**
 * By default the postal code is hidden, and the format pattern lazily matches any text.
 */
data class PostalCodeDescriptor(
    val shouldShow: Boolean = false,
    val displayFormat: PatternFormat = PatternFormat("(.*?)")
)
