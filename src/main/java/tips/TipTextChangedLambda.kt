/*
 * Adapts a string callback to text field updates. It forwards only the text and drops the
 * selection and composition range.
 */
package tips

import androidx.compose.ui.text.input.TextFieldValue

class TipTextChangedLambda(
    private val onTextChanged: Function1<String, Unit>
) : Function1<TextFieldValue, Unit> {

    override fun invoke(value: TextFieldValue) {
        onTextChanged(value.text)
    }
}
