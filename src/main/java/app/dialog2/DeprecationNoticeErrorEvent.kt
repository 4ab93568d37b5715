/*
 * Dialog event that cannot be cancelled, with fixed title, description and positive-button
 * resources; the caller supplies the positive action and a shown callback.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

data class DeprecationNoticeErrorEvent(
    override val positiveAction: (() -> Unit)?,
    override val onShownCallback: (() -> Unit)?
) : DialogError(
    titleResId = R.string.deprecation_notice_title,
    descriptionResId = R.string.deprecation_notice_description,
    positiveResId = R.string.deprecation_notice_cta,
    cancelable = false
) {
    override val positive: (() -> Unit)? get() = positiveAction
}
