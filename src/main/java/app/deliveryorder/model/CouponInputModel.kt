package app.deliveryorder.model

import androidx.compose.ui.text.input.VisualTransformation

/**
 * A text input as screens describe it: its title, text and hint, its limits and messages, and
 * what typing, focusing, the IME action or a tap does. [payload] goes back with each change.
 */
data class CouponInputModel(
    val title: String? = null,
    val text: String? = null,
    val value: String? = text,
    val hint: String? = null,
    val placeholder: String? = hint,
    val errorMessage: String? = null,
    val helperText: String? = null,
    val maxLength: Int? = null,
    val isPassword: Boolean = false,
    val suggestions: List<String> = emptyList(),
    val requestFocus: Boolean = false,
    val visualTransformation: VisualTransformation = VisualTransformation.None,
    val payload: Any? = null,
    val onTextChange: (String, Any?) -> Unit = { _, _ -> },
    val onValueChange: (String, CouponInputModel) -> Unit = { text, model -> model.onTextChange(text, model.payload) },
    val onImeAction: (() -> Unit)? = null,
    val onFocusChanged: ((Boolean) -> Unit)? = null,
    val onClick: (() -> Unit)? = null,
    val onBackButtonClicked: (() -> Unit)? = null,
    val hintText: String? = hint,
    val fieldType: Any? = payload,
    val hasFocus: Boolean = requestFocus,
    val queryChanges: ((String, Any?) -> Unit)? = null,
    val isFocusChanges: ((Boolean, Any?) -> Unit)? = null,
    val clearText: (() -> Unit)? = null,
    // The card details form's: what a screen reader reads, whether the text is checked as it changes, whether the
    // field takes input, and what opening or closing its suggestions does.
    val accessibilityDefinition: String? = null,
    val validateOnChange: Boolean = false,
    val enabled: Boolean = true,
    val onPositionSelected: ((Boolean, Any?) -> Unit)? = null,
    // The profile's rows: the icon shown beside the value (the e-mail's verified or not).
    val defaultIcon: app.ui.components.IconModel? = null,
)
