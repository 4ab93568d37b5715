/*
 * Builds two form fields over a CouponInputModel. The typed field delegates to FormInputTextField,
 * and its Next key moves focus to another requester, which must already be attached to a
 * composable for requestFocus to work. The picker field only displays the model's value or hint
 * and sends taps to the model's onClick.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.deliveryorder.model.CouponInputModel
import app.theme.AppDimens
import app.theme.AppTheme

/** A form's text field ([FormInputTextField]) whose Next key moves the focus on to [onKeyboardNextPress]. */
@Composable
fun FormInputField(
    modifier: Modifier = Modifier,
    showKeyboardOnFocus: Boolean,
    couponInfo: CouponInputModel,
    keyboardOptions: KeyboardOptions,
    requestFocus: FocusRequester,
    onKeyboardNextPress: FocusRequester,
) = FormInputTextField(
    modifier = modifier, enabled = true, inputModel = couponInfo, keyboardOptions = keyboardOptions,
    keyboardActions = KeyboardActions(onNext = { onKeyboardNextPress.requestFocus() }), focusRequester = requestFocus
)

/** A form's field that is chosen, not typed: its value (or its hint) opens its picker (the model's onClick). */
@Composable
fun FormPickerField(modifier: Modifier = Modifier, showKeyboardOnFocus: Boolean, couponInfo: CouponInputModel) {
    FormInputLabelBlock(modifier = modifier, inputModel = couponInfo) {
        // Null and empty both count as no value: a value of "" shows the hint (or an empty string
        // if the hint is null) in the tertiary colour, while "Main St" shows itself in the primary
        // colour.
        val value = couponInfo.value
        // clickable comes before padding, so the tappable area is the full width including the
        // vertical padding; with a null onClick a tap does nothing.
        Text(
            text = if (value.isNullOrEmpty()) couponInfo.hint.orEmpty() else value,
            style = AppTheme.typography.body,
            color = if (value.isNullOrEmpty()) AppTheme.colors.textTertiary else AppTheme.colors.textPrimary,
            modifier = Modifier.fillMaxWidth().clickable { couponInfo.onClick?.invoke() }.padding(vertical = AppDimens.spacingMedium)
        )
    }
}
