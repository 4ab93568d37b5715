/*
 * Single shared dialog for a promo code that expires before a prebooking, with fixed title and
 * description.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

object PromoCodeExpiryPrebookingError : DialogError(
    title = R.string.promo_code_expiry_prebooking_error_title,
    description = R.string.promo_code_expiry_prebooking_error_description,
)
