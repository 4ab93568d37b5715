/*
 * Single shared dialog for a failed favourite save, with fixed title and message.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

object FavouriteSaveFailureError : DialogError(
    title = R.string.favourite_dialog_title_save,
    description = R.string.favourite_save_failure_message,
)
