/*
 * Display-only formatting for the expiry field, with cursor offsets shifted past the slash.
 */
package app.formatter

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/** Shows an expiry date's four digits (MMYY) as MM/YY. */
class ExpiryDateFormatter : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text.take(4)
        // The slash appears only once a third digit is typed: "12" stays "12", while "123" shows
        // "12/3".
        val shown = if (digits.length > 2) digits.substring(0, 2) + "/" + digits.substring(2) else digits
        return TransformedText(AnnotatedString(shown), object : OffsetMapping {
            // Positions after the second digit move right by one for the slash, so offset 3 maps
            // to 4.
            override fun originalToTransformed(offset: Int) = if (offset > 2) offset + 1 else offset
            // The result is clamped to the real text's length, so a position past the shown text
            // never goes beyond the input.
            override fun transformedToOriginal(offset: Int) = (if (offset > 2) offset - 1 else offset).coerceIn(0, text.length)
        })
    }
}
