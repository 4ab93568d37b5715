/*
 * Lays out the waiting view as two overloads of one stateless composable. ZalvoBexScreen calls the
 * address overload for LONG_WAIT_SCREEN and the progress overload for SHORT_WAIT_SCREEN. The first
 * stacks a title and a rounded info box, then an optional subtitle and optional pickup and
 * destination cells around a divider, then an optional trip-details button. The second centres a
 * title, an animated wait message, a segmented progress bar and a trip-details button. The caller
 * supplies every value and the click callback.
 */
package app.zalvobex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.theme.AppDimens
import app.theme.AppTheme
import app.deliveryorder.model.ButtonState
import app.ui.components.CellModel
import app.theme.AppColors
import app.ui.CellView
import com.ralvirex.taxibooker.lataxis.newcastle.R
import androidx.compose.animation.AnimatedContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import app.theme.AppTextStyles
import app.ui.PrimaryButton

/**
 * Each null input drops only its own element, and a false showTripDetailsButton removes the button
 * entirely rather than disabling it.
 */
@Composable
fun ZalvoBexContent(title: String,headerSubTitle: String?, pickUp: String?, destination: String?,showTripDetailsButton: Boolean,onTripDetailsClick: ()-> Unit)
{
   Column(
       modifier = Modifier.fillMaxWidth()
   ){
       Text(
           text = title,
           color = AppTheme.colors.textPrimary,
           style = AppTheme.typography.title
       )
       Spacer(modifier=Modifier.height(AppDimens.dimen01))
       // Modifier order matters here: clip comes before background so the fill gets rounded
       // corners, and padding comes last so it insets the text inside the coloured box rather than
       // around it.
       Text(
           text = buildAnnotatedString {
               // The message joins three string resources with single spaces, and only the middle
               // one is bold; parts A, B and C render as "A B C" with B in bold.
               append(stringResource(R.string.assigning_driver_long_wait_push_notification_info_1))
               append(" ")
               withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                   append(stringResource(R.string.assigning_driver_long_wait_push_notification_info_2))
               }
               append(" ")
               append(stringResource(R.string.assigning_driver_long_wait_push_notification_info_3))
           },
           modifier = Modifier
               .fillMaxWidth()
               .clip(RoundedCornerShape(AppDimens.cornerRadius))
               .background(AppTheme.infoColors.background)
               .padding(AppDimens.dimen01),
           color = AppTheme.infoColors.text
       )
       // Spacers are emitted even when the item after them is skipped, so a null headerSubTitle
       // leaves this spacer and the next one as a double gap.
       Spacer(modifier=Modifier.height(AppDimens.dimen01))
       if (headerSubTitle != null) {
           Text(
               text = headerSubTitle,
               color = AppTheme.colors.textPrimary,
               style = AppTheme.typography.body
           )
       }
       Spacer(modifier=Modifier.height(AppDimens.dimen01))
       if(pickUp != null){
           // uppercase() converts with the invariant locale, so the casing of the title does not
           // follow the device language.
           CellView(
               model = CellModel(
                   title = stringResource(R.string.pickup_address_title).uppercase(),
                   subtitle = pickUp
               ),
               colors = AppColors.createGradient()
           )
       }
       Spacer(modifier=Modifier.height(AppDimens.dimen01))
       // The divider is drawn even when both addresses are null.
       Divider()
       Spacer(modifier=Modifier.height(AppDimens.dimen01))
       if(destination != null){
           CellView(
               model = CellModel(
                   title = stringResource(R.string.destination_address_title).uppercase(),
                   subtitle = destination
               ),
               colors = AppColors.createGradient()
           )
       }
       Spacer(modifier=Modifier.height(AppDimens.dimen01))
       if(showTripDetailsButton){
           PrimaryButton(
               Modifier.fillMaxWidth(),
               ButtonState(
                   text = stringResource(R.string.assigning_driver_trip_details_button),
                   onClick = onTripDetailsClick
               )
           )
       }

   }

}

/**
 * Unlike the first overload, this one always lays out the trip-details button, and
 * bookingDetailsAvailable only sets whether it is enabled.
 */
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
        // AnimatedContent is keyed on the message string, so a new waitMessageText animates the
        // old text out and the new one in, while an equal string causes no animation.
        AnimatedContent(targetState = waitMessageText, label = "") { message ->
            Text(text = message)
        }
        Spacer(modifier = Modifier.height(AppDimens.dimen63))
        SegmentedProgressBar(
            modifier = Modifier.fillMaxWidth(),
            count = numberOfSegments,
            selectedIndex = animatedProgressSegment
        )
        Spacer(modifier = Modifier.height(AppDimens.dimen63))
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            buttonState = ButtonState(
                text = stringResource(R.string.assigning_driver_trip_details_button),
                enabled = bookingDetailsAvailable,
                onClick = onTripDetailsClick
            )
        )
    }
}
