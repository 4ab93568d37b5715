/*
 * Turns any AppError, or null, into PromoCodeExpiredError, ignoring its contents.
 */
package app.coupon.list

import app.dialog2.DialogError
import app.dialog2.PromoCodeExpiredError
import errors.AppError

object ServiceType02Mapper: (AppError?) ->  DialogError {

    override fun invoke(p1: AppError?): DialogError = PromoCodeExpiredError
}
