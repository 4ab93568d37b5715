/*
 * Captures the arguments of one RatingContent call so the composition can run it again with the
 * same values. Invoke ignores its Int argument and passes changedFlags, with its lowest bit set
 * and filtered by updateChangedFlags, together with defaultFlags.
 */
package rating

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.FeedbackOption
import app.deliveryorder.model.RatingState

class RatingContentLambda(val isRatingEnabled:Boolean, val showFeedback:Boolean, val bookingId:String, val ratingState:RatingState, val couponInputModel:CouponInputModel, val feedbackOptions:List<FeedbackOption>, val buttonState:ButtonState, val changedFlags:Int, val defaultFlags:Int): Function2<Composer, Int, Unit> {
    
    override fun invoke(composer:Composer, intVal:Int): Unit {
        return RatingContent(isRatingEnabled=isRatingEnabled, showFeedback=showFeedback, bookingId=bookingId, ratingState=ratingState, couponInputModel=couponInputModel, feedbackOptions=feedbackOptions, buttonState=buttonState, composer=composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
