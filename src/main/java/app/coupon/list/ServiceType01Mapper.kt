/*
 * Turns any AppError into PromoCodeInvalidError; applyCode uses it for two service codes.
 */
package app.coupon.list

import app.dialog2.DialogError
import app.dialog2.PromoCodeInvalidError
import errors.AppError

object ServiceType01Mapper: (AppError) ->  DialogError {

    override fun invoke(p1: AppError): DialogError = PromoCodeInvalidError
}
