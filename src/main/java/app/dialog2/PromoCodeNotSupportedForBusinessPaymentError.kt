/*
 * Single shared dialog for a promo code that cannot be used with business payment, with fixed
 * title and description.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

object PromoCodeNotSupportedForBusinessPaymentError : DialogError(
    title = R.string.promo_code_not_supported_for_business_payment_error_title,
    description = R.string.promo_code_not_supported_for_business_payment_error_description,
)
