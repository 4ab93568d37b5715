/*
 * Builds labelled form input fields from a CouponInputModel, which supplies the value,
 * placeholder, title, helper and error text, callbacks and a request-focus flag. Each of the three
 * field composables reads the model and marks itself as in error when the error message is
 * non-empty. Each places its text field inside FormInputLabelBlock, which draws the uppercased
 * title above the field and the error or helper caption below it. Typing is sent back through the
 * model's onValueChange together with the model itself. Two of the fields can also take focus when
 * the model asks for it.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.deliveryorder.model.CouponInputModel
import app.icon.FormInputIcon
import app.theme.AppTheme
import app.theme.AppDimens as Dimens
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.android.awaitFrame

/**
 * Passes the model's suggestion list to SuggestionTextField and forwards onDone. The given
 * focusRequester is both attached as a modifier and handed to the inner field, so a caller that
 * passes its own requester can move focus here from outside.
 */
@Composable
fun FormInputSuggestionField(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    inputModel: CouponInputModel = CouponInputModel(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    focusRequester: FocusRequester = FocusRequester(),
    outerFocusRequester: FocusRequester? = null,
    onDone: () -> Unit = {}
) {
    val value = inputModel.value
    val placeholder = inputModel.placeholder
    val onValueChange = inputModel.onValueChange
    val onImeAction = inputModel.onImeAction
    val errorMessage = inputModel.errorMessage
    // True only for a non-null, non-empty message. A message of "" leaves isError false, yet
    // FormInputLabelBlock still takes its error branch for any non-null message.
    var hasError = false
    if (!errorMessage.isNullOrEmpty()) {
        hasError = true
    }
    FormInputLabelBlock(
        modifier = modifier,
        inputModel = inputModel
    ) {
        // When outerFocusRequester is given, focusProperties makes it the next focus target, so a
        // Next move leaves this field for that requester. onFocusChanged reports each gain or loss
        // of focus to the model as a Boolean.
        SuggestionTextField(
            value = value ?: "",
            placeholder = placeholder ?: "",
            isPassword = inputModel.isPassword,
            suggestions = inputModel.suggestions,
            modifier = Modifier
                .focusRequester(focusRequester)
                .focusProperties { if (outerFocusRequester != null) next = outerFocusRequester }
                .onFocusChanged { inputModel.onFocusChanged?.invoke(it.isFocused) },
            onValueChange = { onValueChange(it, inputModel) },
            onImeAction = onImeAction,
            enabled = enabled,
            isError = hasError,
            focusRequester = focusRequester,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            onDone = onDone
        )
    }
    // Keyed on Unit and wrapped in the if, the effect requests focus once when the flag is true on
    // entering composition. It runs again only if the flag drops to false and back, because the
    // effect leaves composition with the if. The empty onDispose has nothing to undo.
    if (inputModel.requestFocus) {
        DisposableEffect(Unit) {
            focusRequester.requestFocus()
            onDispose { }
        }
    }
}

@Composable
fun FormInputWithHelperText(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    inputModel: CouponInputModel = CouponInputModel(),
    infoIcon: FormInputIcon? = null
) {
    val value = inputModel.value
    val placeholder = inputModel.placeholder
    val onValueChange = inputModel.onValueChange
    val errorMessage = inputModel.errorMessage
    var hasError = false
    if (!errorMessage.isNullOrEmpty()) {
        hasError = true
    }

    FormInputLabelBlock(
        modifier = modifier,
        inputModel = inputModel
    ) {
        Row {
            // The whole text field sits inside a Button whose click calls the model's onClick. The
            // button is enabled only when onClick is non-null, and the empty fallback lambda only
            // fills Button's non-null parameter. A transparent background, zero elevation and zero
            // padding keep the enabled button from drawing its own surface around the field.
            Button(
                onClick = inputModel.onClick ?: {},
                modifier = Modifier.weight(1f),
                enabled = inputModel.onClick != null,
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
                shape = AppTheme.shapes.small,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                contentPadding = PaddingValues(0.dp)
            ) {
                FormTextField(
                    value = value ?: "",
                    placeholder = placeholder ?: "",
                    onValueChange = { onValueChange(it, inputModel) },
                    enabled = enabled,
                    isError = hasError
                )
            }
            // The model's own status icon (the profile's e-mail: verified or not), told by its description.
            inputModel.defaultIcon?.let {
                // Color.Unspecified as tint draws the drawable in its own colours rather than the
                // current content colour.
                Icon(painterResource(it.resourceId), it.contentDescription, Modifier.align(Alignment.CenterVertically), tint = Color.Unspecified)
            }
            // The optional info icon is a separate IconButton after the field. It is vertically
            // centred and at least actionIconMinSize wide, and it has no content description. Its
            // click becomes a no-op when the icon carries no handler.
            if (infoIcon != null) {
                IconButton(
                    onClick = infoIcon.onClick ?: {},
                    modifier = Modifier
                        .widthIn(min = Dimens.actionIconMinSize)
                        .align(Alignment.CenterVertically)
                        .padding(horizontal = Dimens.spacingSmall)
                ) {
                    Icon(
                        painter = painterResource(id = infoIcon.icon),
                        contentDescription = null
                    )
                }
            }
        }
    }
}

/**
 * The default FocusRequester is remembered, so the same requester survives recomposition when the
 * caller passes none.
 */
@Composable
fun FormInputTextField(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    inputModel: CouponInputModel = CouponInputModel(),
    infoIcon: FormInputIcon? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    focusRequester: FocusRequester = remember { FocusRequester() },
    outerFocusRequester: FocusRequester? = null
) {
    val value = inputModel.value
    val placeholder = inputModel.placeholder
    val onValueChange = inputModel.onValueChange
    val onImeAction = inputModel.onImeAction
    val errorMessage = inputModel.errorMessage
    var hasError = false
    if (!errorMessage.isNullOrEmpty()) {
        hasError = true
    }
    FormInputLabelBlock(
        modifier = modifier,
        inputModel = inputModel
    ) {
        Row {
            // weight(1f) gives the field all row width left after the optional info icon. The
            // focus wiring matches the suggestion field: a next target when one is given, and
            // focus changes reported to the model.
            FormTextField(
                value = value ?: "",
                placeholder = placeholder ?: "",
                isPassword = inputModel.isPassword,
                onImeAction = if (onImeAction == null) null else {
                    {
                        // This wrapper exists only when the model supplies onImeAction, and a null
                        // action is passed on as null. freeFocus releases a captured focus on this
                        // field before the model's action runs.
                        focusRequester.freeFocus()
                        onImeAction()
                    }
                },
                visualTransformation = inputModel.visualTransformation,
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester)
                    .focusProperties { if (outerFocusRequester != null) next = outerFocusRequester }
                    .onFocusChanged { inputModel.onFocusChanged?.invoke(it.isFocused) },
                onValueChange = { onValueChange(it, inputModel) },
                enabled = enabled,
                isError = hasError,
                focusRequester = focusRequester,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions
            )

            if (infoIcon != null) {
                IconButton(
                    onClick = infoIcon.onClick ?: {},
                    modifier = Modifier
                        .widthIn(min = Dimens.actionIconMinSize)
                        .align(Alignment.CenterVertically)
                        .padding(horizontal = Dimens.spacingSmall)
                ) {
                    Icon(
                        painter = painterResource(id = infoIcon.icon),
                        contentDescription = null
                    )
                }
            }
        }
    }
    if (inputModel.requestFocus) {
        LaunchedEffect(Unit) {
            // awaitFrame suspends until the next frame, so the focusRequester modifier above has
            // been attached before requestFocus is called.
            awaitFrame()
            // A failed request is dropped without a retry. The effect does not run again until
            // requestFocus goes false and back to true.
            try {
                focusRequester.requestFocus()
            } catch (e: IllegalStateException) {
                // the focus target may not be attached yet
            }
        }
    }
}

/**
 * Wraps any field content in a Column, in this order: the optional title, the content, then at
 * most one caption line.
 */
@Composable
fun FormInputLabelBlock(
    modifier: Modifier = Modifier,
    inputModel: CouponInputModel = CouponInputModel(),
    content: @Composable () -> Unit
) {
    val title = inputModel.title
    Column(modifier = modifier) {
        // A null title draws nothing, while an empty title still adds an empty Text with its
        // bottom padding.
        if (title != null) {
            Text(
                text = title.uppercase(),
                modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_xsmall)),
                style = AppTheme.typography.overline,
                color = AppTheme.colors.textSecondary
            )
        }
        content()
        val helperText = inputModel.helperText
        val errorMessage = inputModel.errorMessage
        // The error message takes priority over the helper text. With errorMessage "Required" and
        // helperText "Optional", the caption reads "Required" in the error colour. With only
        // helperText it reads "Optional" in the tertiary text colour. With both null, neither the
        // caption nor its top padding is added.
        if (errorMessage != null || helperText != null) {
            Text(
                text = errorMessage ?: helperText ?: "",
                style = AppTheme.typography.caption,
                color = if (errorMessage != null) AppTheme.colors.error else AppTheme.colors.textTertiary,
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_small))
            )
        }
    }
}
