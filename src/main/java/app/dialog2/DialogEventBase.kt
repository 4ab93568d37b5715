/*
 * Base for dialog events that holds the shared display settings: an optional message resource, a
 * length, a dismissible flag and an optional icon. Subclasses can override the title, message
 * text, positive and negative actions and feedback handler, which all default to null.
 */
package app.dialog2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.feedback.FeedbackFlag

abstract class DialogEventBase(
    @StringRes val messageRes: Int? = null,
    val length: DialogLength = app.dialog2.DialogLength.SHORT,
    val dismissible: Boolean = true,
    @param:DrawableRes @field:DrawableRes val iconRes: Int? = null
) {
    /**
     * Two title fields exist, a literal string and a resource id, and both stay null unless a
     * subclass overrides them.
     */
    open val titleText: String? = null
    @StringRes open val titleRes: Int? = null
    open val messageText: String? = null
    open val positiveAction: (() -> Unit)? = null
    open val negativeAction: (() -> Unit)? = null
    open val onFeedback: ((FeedbackFlag) -> Unit)? = null
}
