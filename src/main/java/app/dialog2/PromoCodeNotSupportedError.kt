/*
 * Defines a single shared dialog error shown when a promo code is not supported.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

object PromoCodeNotSupportedError: DialogError(
    titleRes = R.string.promo_code_not_supported_error_title,
    messageRes = R.string.promo_code_not_supported_error_description
)
