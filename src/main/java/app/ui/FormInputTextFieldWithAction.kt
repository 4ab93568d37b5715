package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.deliveryorder.model.CouponInputModel
import app.icon.FormInputIcon
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * An editable form field with its action beside it: the clear icon, shown while the model can
 * clear its text. [hasFocus] is the focus the screen asks for; the field takes it on a tap.
 */
@Composable
fun FormInputTextFieldWithAction(
    modifier: Modifier = Modifier,
    hasFocus: Boolean = false,
    model: CouponInputModel,
    focusRequester: FocusRequester = FocusRequester(),
    nextFocusRequester: FocusRequester? = null
) {
    FormInputTextField(
        modifier = modifier,
        enabled = true,
        // A copy of the model with new text keeps the value it was made with; the field shows the text.
        inputModel = model.copy(value = model.text),
        infoIcon = model.clearText?.let { FormInputIcon(R.drawable.ic_clear, it) },
        focusRequester = focusRequester,
        outerFocusRequester = nextFocusRequester
    )
}
