/*
 * Single shared dialog for a failed favourite removal, with fixed title and message.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

object FavouriteRemoveError : DialogError(
    title = R.string.favourite_dialog_title_remove,
    description = R.string.favourite_delete_failure_message,
)
