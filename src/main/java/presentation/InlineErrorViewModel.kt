/*
 * Immutable holder for an optional inline error message, null by default.
 */
package presentation

data class InlineErrorViewModel(val error: String? = null)
