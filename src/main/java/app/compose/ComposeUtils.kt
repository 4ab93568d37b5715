package app.compose

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/** Compose helpers for the view models: a text field's value with the cursor after what was typed. */
class ComposeUtils {
    fun textFieldValue(text: String) = TextFieldValue(text, TextRange(text.length))
}
