/*
 * Turns any AppError into PromoCodeAlreadyAppliedError, ignoring the error's contents entirely.
 */
package app.coupon.list

import app.dialog2.DialogError
import app.dialog2.PromoCodeAlreadyAppliedError
import errors.AppError

object ServiceType03Mapper: (AppError) ->  DialogError {

    override fun invoke(p1: AppError): DialogError = PromoCodeAlreadyAppliedError
}
