/*
 * Renders a bordered text field whose value comes from a CouponInputModel. Each edit goes back
 * through the model's onTextChange instead of being kept locally, so the shown text changes only
 * when the model's text does. A single-line hint shows while the field is empty. A character
 * counter is laid over the bottom-right corner when the model has both a maxLength and a text. If
 * a FocusRequester is supplied, focus is requested once when the field enters composition.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.ralvirex.taxibooker.lataxis.newcastle.R
import app.theme.AppDimens
import app.theme.AppTheme
import app.theme.AppTypography
import app.theme.LocalAppColors
import app.deliveryorder.model.CouponInputModel

@Composable
fun InputField(
    inputFieldModel: CouponInputModel,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
) {
    // The requester is attached only when one is given, and it is chained onto the TextField with
    // then, so a null requester adds nothing to the field's modifier.
    val focusModifier = if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier
    
    // The Box stacks the counter on top of the field, each placed by its own alignment: the field
    // at the top start and the counter at the bottom end.
    Box(
        modifier = modifier
            .background(AppTheme.colors.background)
            .border(AppDimens.inputFieldBorderWidth, AppTheme.colors.border, AppTheme.shapes.small)
    ) {
        // A null model text is shown as an empty field, which also makes the placeholder hint
        // visible.
        val value = inputFieldModel.text ?: ""
        val maxLength = inputFieldModel.maxLength
        // onValueChange passes the new text plus null to the model. The TextField shows only
        // value, so typed characters appear only after the model updates its text. The field does
        // not cut input at maxLength; that limit only feeds the counter.
        TextField(
            value = value,
            onValueChange = { newText -> inputFieldModel.onTextChange.invoke(newText, null) },
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(bottom = AppDimens.inputFieldBottomPadding)
                .then(focusModifier),
            textStyle = AppTheme.typography.inputText,
            placeholder = {
                val hint = inputFieldModel.hint ?: ""
                Text(
                    text = hint,
                    color = LocalAppColors.current.hint,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.current.body,
                )
            },
            shape = AppTheme.shapes.small,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = AppTheme.colors.background,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                cursorColor = AppTheme.accentColors.cursor,
                textColor = AppTheme.colors.text,
                disabledTextColor = AppTheme.colors.text,
            ),
        )
        // Both values must be non-null for the counter to show. For example, text "abc" with
        // maxLength 10 formats the resource with 3 and 10, and an empty string still shows a count
        // of 0.
        if (maxLength != null && inputFieldModel.text != null) {
            val length = value.length
            Text(
                text = stringResource(R.string.notes_max_char_count, length, maxLength.toInt()),
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomEnd)
                    .padding(AppDimens.inputFieldCounterPadding),
                color = AppTheme.colors.secondaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.counterText,
            )
        }
        
        // Keyed on Unit, so the effect runs once when the field enters composition and not on
        // recomposition. The focus request therefore fires only on first display.
        DisposableEffect(Unit) {
            focusRequester?.requestFocus()
            // There is nothing to undo when the field leaves composition, so an empty disposal
            // result is returned.
            NoOpDisposable2()
        }
    }
}
