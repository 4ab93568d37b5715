/*
 * Single shared dialog pairing the generic error title with the custom fields error text.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

object GenericError : DialogError(
    title = R.string.generic_error_title,
    description = R.string.custom_fields_dialog_text_error,
)
