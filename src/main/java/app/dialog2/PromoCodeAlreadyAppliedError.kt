/*
 * Single shared dialog for a promo code that is already applied, with fixed title and description.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

object PromoCodeAlreadyAppliedError : DialogError(
    title = R.string.promo_code_already_applied_error_title,
    description = R.string.promo_code_already_applied_error_description,
)
