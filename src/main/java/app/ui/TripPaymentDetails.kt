/*
 * Lays out a booking's details in one spaced column: the booking's text lines, a name-and-amount
 * row per payment detail, then each fee explanation. Either list may be null, which leaves that
 * section out.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.bookings.model.BookingsDetailsModel
import app.howfees.HowFeesWorkExplanation
import app.theme.AppDimens
import app.theme.AppTheme

/**
 * A booking's trip details: its summary, pickup and destination, the rows of its prices (name and
 * amount) and how its fees work.
 */
@Composable
fun PaymentDetails(
    bookingsDetailsModel: BookingsDetailsModel,
    paymentDetailList: List<PaymentDetailModel>?,
    howFeesWorkExplanation: List<HowFeesWorkExplanation>?,
) {
    Column(verticalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall)) {
        with(bookingsDetailsModel.booking) {
            // Null parts are skipped, so only the lines the booking has are shown.
            listOfNotNull(summary, pickupAddress, destinationAddress).forEach {
                Text(it, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
            }
        }
        // SpaceBetween puts each name at the left edge and its amount at the right.
        paymentDetailList?.forEach { row ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // A bold row makes both its name and its amount bold.
                val weight = if (row.bold) FontWeight.Bold else FontWeight.Normal
                Text(row.name, fontWeight = weight)
                Text(row.value, fontWeight = weight)
            }
        }
        // Each explanation starts with a divider, so one also sits above the first.
        howFeesWorkExplanation?.forEach { fee ->
            Divider()
            Text(fee.title, style = AppTheme.typography.subHead)
            Text(fee.text, style = AppTheme.typography.body)
        }
    }
}
