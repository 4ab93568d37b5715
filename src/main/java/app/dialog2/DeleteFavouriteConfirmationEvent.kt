/*
 * Confirmation dialog for deleting a favourite, with fixed texts and yes and no buttons.
 */
package app.dialog2

import app.favourites.actions.DeleteConfirmationFunction
import com.ralvirex.taxibooker.lataxis.newcastle.R
import nu.NoArgFunction

data class DeleteFavouriteConfirmationEvent(
    override val positiveAction: DeleteConfirmationFunction?,
) : DialogError(
    title = R.string.delete_favourite_confirmation_title,
    description = R.string.delete_favourite_confirmation_description,
    positiveText = R.string.dialog_button_yes,
    negativeText = R.string.dialog_button_no,
) {
    /**
     * Reads positiveAction on each access, so positive is null whenever no confirmation function
     * was passed.
     */
    override val positive: NoArgFunction<Unit>?
        get() = positiveAction
}
