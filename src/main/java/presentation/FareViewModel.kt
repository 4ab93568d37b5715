/*
 * Mutable fare display state; its strings default to null and it starts hidden.
 */
package presentation

data class FareViewModel(
    var label: String? = null,
    var estimatedFare: String? = null,
    var isVisible: Boolean = false,
    var contentDescriptor: String? = null)
