/*
 * Driver display data: optional image URL and two text lines.
 */
package app.pairing2

data class PairingDriverDetailsViewModel(
    val imageUrl: String? = null,
    val line1: String? = null,
    val line2: CharSequence? = null
)
