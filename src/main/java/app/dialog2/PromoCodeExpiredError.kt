/*
 * Single shared dialog for an expired promo code, with fixed title and description.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

object PromoCodeExpiredError : DialogError(
    title = R.string.promo_code_expired_error_title,
    description = R.string.promo_code_expired_error_description,
)
