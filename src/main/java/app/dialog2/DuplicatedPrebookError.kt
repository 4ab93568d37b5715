/*
 * Single shared dialog for a duplicated prebook, holding only fixed title and description
 * resources.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

object DuplicatedPrebookError : DialogError(
    title = R.string.duplicated_prebook_error_title,
    description = R.string.duplicated_prebook_error_description,
)
