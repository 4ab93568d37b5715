/*
 * Formats the card field for display only; the stored text is not changed. The offset mapping
 * keeps the cursor in line across the added spaces.
 */
package app.formatter

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import cardbrand.CardBrandLookup

/** Shows a card number's digits in groups of four, cut at its brand's length. */
class CardNumberFormatter(private val brands: CardBrandLookup) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // The brand is looked up from the typed text. Digits beyond its number length are hidden.
        val digits = text.text.take(brands[text.text].numberLength)
        return TransformedText(AnnotatedString(digits.chunked(4).joinToString(" ")), object : OffsetMapping {
            // Each full group of four before the cursor adds one space. For example, offset 9
            // gives 9 + 8/4 = 11, after "1234 5678 9".
            override fun originalToTransformed(offset: Int) = offset.coerceAtMost(digits.length).let { it + (it - 1).coerceAtLeast(0) / 4 }
            // Every fifth shown position is a space, so one is removed for each five. For example,
            // offset 11 gives 11 - 2 = 9.
            override fun transformedToOriginal(offset: Int) = (offset - offset / 5).coerceIn(0, text.length)
        })
    }
}
