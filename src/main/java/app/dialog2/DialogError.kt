/*
 * Abstract base for dialog events that takes content as string resource IDs or as literal text.
 * Each field can be set through several parameter names, merged with ?: so the first non-null one
 * wins. Callbacks are passed to DialogCallbacks. Open getters such as title and positive let
 * subclasses change what a dialog shows.
 */
package app.dialog2

import events.UnitEvent

abstract class DialogError(
    iconResId: Int? = null,
    titleResId: Int? = null,
    titleText: String? = null,
    descriptionResId: Int? = null,
    descriptionText: String? = null,
    positiveResId: Int? = null,
    cancelResId: Int? = null,
    onShownCallback: (() -> Unit)? = null,
    val retryCallback: (() -> Unit)? = null,
    val onCancelCallback: (() -> Unit)? = null,
    val onDismissCallback: (() -> Unit)? = null,
    val positiveCallback: (() -> Unit)? = null,
    open val cancelable: Boolean = true,
    // The names that other versions of the subclasses give the same fields.
    iconRes: Int? = null,
    titleRes: Int? = null,
    messageRes: Int? = null,
    positiveRes: Int? = null,
    negativeRes: Int? = null,
    title: Int? = null,
    description: Int? = null,
    positiveText: Int? = null,
    negativeText: Int? = null,
    textTitle: String? = null,
    textMessage: String? = null,
    onDismiss: (() -> Unit)? = null,
) : DialogCallbacks(
    positiveAction = positiveCallback,
    onCancel = onCancelCallback,
    onDismiss = onDismissCallback ?: onDismiss,
    onShownCallback = onShownCallback,
), UnitEvent {
    val iconResId: Int? = iconResId ?: iconRes
    /**
     * Precedence runs left to right: with titleResId null, titleRes 5 and title 7, the result is
     * 5.
     */
    val titleResId: Int? = titleResId ?: titleRes ?: title
    open val titleText: String? = titleText ?: textTitle
    val descriptionResId: Int? = descriptionResId ?: messageRes ?: description
    open val descriptionText: String? = descriptionText ?: textMessage
    val positiveResId: Int? = positiveResId ?: positiveRes ?: positiveText
    val cancelResId: Int? = cancelResId ?: negativeRes ?: negativeText

    /**
     * Returns only the literal text, never the resource ID.
     */
    open val title: String? get() = titleText
    open val description: String? get() = descriptionText
    /**
     * By default this returns title; the travel-rule subclasses reverse that, taking titleString
     * from the constructor and making title return it.
     */
    open val titleString: String? get() = title
    open val onShown: (() -> Unit)? get() = onShownCallback
    open val retry: (() -> Unit)? get() = retryCallback
    open val positive: (() -> Unit)? get() = positiveAction
}
