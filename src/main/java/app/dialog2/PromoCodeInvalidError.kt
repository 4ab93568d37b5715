/*
 * Singleton dialog with fixed title and description resources and no callbacks.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

object PromoCodeInvalidError : DialogError(
    titleResId = R.string.promo_code_invalid_error_title,
    descriptionResId = R.string.promo_code_invalid_error_description
)
