/*
 * A text field with completions: on each recomposition the suggestions are filtered against the
 * current value and listed as tappable rows under a FormTextField. A tap sends the chosen text
 * through onValueChange, so the caller's state holds the text, and the next recomposition filters
 * again against it, which hides the chosen row. The Done key runs the caller's own Done action, or
 * the default one, and then onDone.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import app.theme.AppDimens
import app.theme.AppTheme

/**
 * A [FormTextField] with the [suggestions] that start with the typed text listed below it; a tap
 * on one puts it in the field, which keeps the focus. The Done key also runs [onDone].
 */
@Composable
fun SuggestionTextField(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    suggestions: List<String> = emptyList(),
    isPassword: Boolean = false,
    onImeAction: (() -> Unit)? = null,
    enabled: Boolean = true,
    isError: Boolean = false,
    focusRequester: FocusRequester? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onDone: () -> Unit = {},
) {
    // An empty field lists nothing, and an exact match is left out; e.g. value "ab" with
    // suggestions "Abc", "ab" and "xy" lists only "Abc", since the prefix test ignores case.
    val matches = if (value.isEmpty()) emptyList() else suggestions.filter { it != value && it.startsWith(value, ignoreCase = true) }
    Column {
        // The focus requester is attached only when one is given, and every key action but Done is
        // passed through unchanged.
        FormTextField(
            value = value,
            placeholder = placeholder,
            onValueChange = onValueChange,
            modifier = modifier.fillMaxWidth().let { if (focusRequester != null) it.focusRequester(focusRequester) else it },
            enabled = enabled,
            isError = isError,
            isPassword = isPassword,
            onImeAction = onImeAction,
            keyboardOptions = keyboardOptions,
            keyboardActions = KeyboardActions(
                onDone = { keyboardActions.onDone?.invoke(this) ?: defaultKeyboardAction(ImeAction.Done); onDone() },
                onGo = keyboardActions.onGo,
                onNext = keyboardActions.onNext,
                onPrevious = keyboardActions.onPrevious,
                onSearch = keyboardActions.onSearch,
                onSend = keyboardActions.onSend,
            ),
        )
        // One clickable row per match, in the order of suggestions.
        matches.forEach { suggestion ->
            Text(
                text = suggestion,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        onValueChange(suggestion)
                        // Without a focus requester the field is not refocused after a pick.
                        focusRequester?.requestFocus()
                    }
                    .padding(AppDimens.spacingSmall),
                color = AppTheme.colors.text,
                style = AppTheme.typography.body,
            )
        }
    }
}
