/*
 * Dialog event with fixed title and description resources; only the shown and dismiss callbacks
 * come from the caller.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

data class GenericPrebookingUpdateDialogErrorEvent(
    override val onShownCallback: (() -> Unit)? = null,
    override val onDismiss: (() -> Unit)? = null
) : DialogError(titleResId = R.string.generic_error_title, descriptionResId = R.string.prebook_generic_error)
