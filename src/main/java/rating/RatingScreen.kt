/*
 * Draws the rating sheet in Compose from the view model's LiveData. RatingScreen observes the
 * rating, the feedback items, the button state, an error message and a loading flag. Only when a
 * rating state exists and loading is over does it hand them to RatingContent. That lays out the
 * stars, the comment field, the optional feedback chips (through RatingItems) and the submit
 * button (through RatingBottomBar). Taps and typing go to callbacks carried by the state objects
 * or to ItemTextAction, so these composables keep no state of their own.
 */
package rating

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.FeedbackOption
import app.deliveryorder.model.RatingState
import app.theme.AppTheme
import app.ui.FormTextField
import app.ui.PrimaryButton

/** The rating sheet: its message, then, once the booking is loaded, the stars, the comment, the feedback chips and the submit button. */
@Composable
fun RatingScreen(viewModel: RatingViewModel2) {
    val rating by viewModel.rating.observeAsState()
    val feedback by viewModel.feedbackItems.observeAsState()
    // ButtonState() stands in until the LiveData delivers a value, so the bottom bar always has a
    // state to draw.
    val button by viewModel.buttonState.observeAsState(ButtonState())
    val message by viewModel.errorMessage.observeAsState()
    // This starts as true before any value arrives, so the content is not drawn before the flag is
    // known; the message above is drawn either way.
    val loading by viewModel.stateTwoVisible.observeAsState(true)
    AppTheme {
        Column(Modifier.fillMaxWidth().background(AppTheme.colorScheme.getColorSlot11).padding(16.dp)) {
            message?.let { Text(it, style = AppTheme.typography.heading3, color = AppTheme.colorScheme.getColorSlot01) }
            // Copied to a local so the null check can smart-cast, which a delegated property does
            // not allow.
            val state = rating
            if (state != null && !loading) {
                // Rating is always enabled here. The chips show only for a non-empty list, and a
                // missing booking gives an empty id.
                RatingContent(
                    isRatingEnabled = true, showFeedback = !feedback.isNullOrEmpty(), bookingId = viewModel.booking?.id.orEmpty(),
                    ratingState = state, couponInputModel = viewModel.formState.value, feedbackOptions = feedback.orEmpty(),
                    buttonState = button,
                )
            }
        }
    }
}

/** Stars (each a tap that rates), the comment up to its length, the feedback chips where [showFeedback], and the submit button. */
@Composable
fun RatingContent(
    isRatingEnabled: Boolean, showFeedback: Boolean, bookingId: String, ratingState: RatingState,
    couponInputModel: CouponInputModel, feedbackOptions: List<FeedbackOption>, buttonState: ButtonState,
) {
    val colors = AppTheme.colorScheme
    Row(Modifier.padding(vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // One star for each value from 1 to maxRating. With maxRating 5 and rating 3.0, stars 1 to
        // 3 are filled and 4 and 5 are hollow. A maxRating below 1 draws no stars.
        for (star in 1..ratingState.maxRating) {
            val given = star <= ratingState.rating
            // Tapping star 4 reports 4.0 whether or not it was already filled, so a tap never
            // clears a rating. Screen readers hear, for example, "2 / 5".
            Text(
                if (given) "\u2605" else "\u2606", fontSize = 36.sp, color = if (given) colors.getColorSlot01 else colors.getColorSlot04,
                modifier = Modifier.semantics { contentDescription = "$star / ${ratingState.maxRating}" }
                    .clickable(enabled = isRatingEnabled) { ratingState.onRatingChange(star.toFloat()) },
            )
        }
    }
    // A null limit means no limit. The field is controlled: an edit past the limit is dropped, not
    // truncated. With maxLength 10, a paste that would make 12 characters leaves the text
    // unchanged.
    val maxLength = couponInputModel.maxLength ?: Int.MAX_VALUE
    FormTextField(
        value = couponInputModel.text.orEmpty(), placeholder = couponInputModel.placeholder.orEmpty(),
        onValueChange = { if (it.length <= maxLength) couponInputModel.onValueChange(it, couponInputModel) },
        modifier = Modifier.fillMaxWidth(),
    )
    if (showFeedback) RatingItems(Modifier.padding(vertical = 12.dp), feedbackOptions)
    RatingBottomBar(Modifier.fillMaxWidth().padding(top = 12.dp), buttonState)
}

/** The feedback chips, each chosen or not by a tap. */
@Composable
fun RatingItems(modifier: Modifier, items: List<FeedbackOption>) {
    val colors = AppTheme.colorScheme
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for (item in items) {
            // A selected chip swaps the two colors, while the border stays slot01 so an unselected
            // chip is still outlined. Because padding comes after clickable, the padding lies
            // inside the tap area.
            Text(
                item.text, style = AppTheme.typography.body,
                color = if (item.isSelected) colors.getColorSlot11 else colors.getColorSlot01,
                modifier = Modifier.semantics { selected = item.isSelected }
                    .background(if (item.isSelected) colors.getColorSlot01 else colors.getColorSlot11, RoundedCornerShape(16.dp))
                    .border(1.dp, colors.getColorSlot01, RoundedCornerShape(16.dp))
                    .clickable(onClick = ItemTextAction(item)).padding(horizontal = 12.dp, vertical = 6.dp),
            )
        }
    }
}

/**
 * A thin wrapper whose look and behavior come entirely from buttonState.
 */
@Composable
fun RatingBottomBar(modifier: Modifier, buttonState: ButtonState) {
    PrimaryButton(modifier, buttonState)
}
