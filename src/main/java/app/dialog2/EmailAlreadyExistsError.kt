/*
 * Single shared dialog for an email that already exists, with fixed title and message.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

object EmailAlreadyExistsError : DialogError(
    title = R.string.email_already_exists_error_title,
    description = R.string.email_already_exists_error_message
)
