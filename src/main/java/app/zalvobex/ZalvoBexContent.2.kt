package app.zalvobex

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.deliveryorder.model.ButtonState
import app.theme.AppDimens
import app.theme.AppTextStyles
import app.ui.PrimaryButton
import com.ralvirex.taxibooker.lataxis.newcastle.R

@Composable
fun ZalvoBexContent(
    title: String,
    waitMessageText: String,
    numberOfSegments: Int,
    animatedProgressSegment: Int,
    bookingDetailsAvailable: Boolean,
    onTripDetailsClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onBackground,
            style = AppTextStyles.headingStyle
        )
        Spacer(modifier = Modifier.height(AppDimens.dimen63))
        // Each new waitMessageText value animates in place of the old one; an unchanged string
        // keeps the current text without a transition.
        AnimatedContent(targetState = waitMessageText, label = "") { message ->
            Text(text = message)
        }
        Spacer(modifier = Modifier.height(AppDimens.dimen63))
        // The segment count and the animated segment index come straight from the caller with no
        // range check here, so the screen state must keep the index within range or at -1.
        SegmentedProgressBar(
            modifier = Modifier.fillMaxWidth(),
            numberOfSegments = numberOfSegments,
            animatedProgressSegment = animatedProgressSegment
        )
        Spacer(modifier = Modifier.height(AppDimens.dimen63))
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            state = ButtonState(
                text = stringResource(R.string.assigning_driver_trip_details_button),
                enabled = !bookingDetailsAvailable,
                onClick = onTripDetailsClick
            )
        )
    }
}
