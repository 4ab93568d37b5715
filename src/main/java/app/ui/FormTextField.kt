/*
 * Wraps Material's OutlinedTextField as a single-line field whose text style, shape and colours
 * come from the app theme. A few arguments override others: isPassword wins over any
 * visualTransformation passed in and forces the Password keyboard type, and a non-null onImeAction
 * drops the caller's keyboardActions entirely. A focus requester is attached only when one is
 * supplied, so callers that never move focus programmatically can leave it out.
 */
package app.ui

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import app.theme.AppTheme

/**
 * The one-line text field of the forms, in the theme's colours: its placeholder in the hint colour,
 * the error colour on its border when [isError], the text hidden when [isPassword]. [onImeAction],
 * when given, answers every IME action in place of [keyboardActions].
 */
@Composable
fun FormTextField(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
    isPassword: Boolean = false,
    onImeAction: (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    focusRequester: FocusRequester? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Disabled text and border reuse the enabled colours, so a disabled field looks the same and
    // only stops accepting input.
    val colors = AppTheme.colors
    // With isPassword, keyboardOptions is copied with only its keyboard type changed, so other
    // options such as the IME action are kept. The onAny handler makes a single callback answer
    // Done, Next, Search and the rest alike.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = if (focusRequester != null) modifier.focusRequester(focusRequester) else modifier,
        enabled = enabled,
        textStyle = AppTheme.typography.inputText,
        placeholder = { Text(placeholder, color = colors.hint, style = AppTheme.typography.inputText, maxLines = 1) },
        isError = isError,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else visualTransformation,
        keyboardOptions = if (isPassword) keyboardOptions.copy(keyboardType = KeyboardType.Password) else keyboardOptions,
        keyboardActions = if (onImeAction != null) KeyboardActions(onAny = { onImeAction() }) else keyboardActions,
        singleLine = true,
        shape = AppTheme.shapes.small,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = colors.text,
            disabledTextColor = colors.text,
            backgroundColor = colors.background,
            cursorColor = colors.cursor,
            unfocusedBorderColor = colors.border,
            disabledBorderColor = colors.border,
            errorBorderColor = colors.error,
            errorCursorColor = colors.error,
        ),
    )
}
