/*
 * Builds the payment details section from a PaymentDetailsModel and stacks it in order with even
 * spacing: dividers, a message card, a fare block with the fee rows, a failure message, a fee-info
 * link and an authorisation notice. Each part appears only when its model field or flag is set.
 * For example, an all-null model with disclaimerVisible false and default flags shows just the top
 * divider.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.fees.showFeeRows
import app.theme.AppTheme
import app.theme.Dimensions
import app.theme.notice
import com.ralvirex.taxibooker.lataxis.newcastle.R
import uq.PaymentDetailsModel
import wn.FeeViewModel

@Composable
fun AuthorisationNotice() {
    // Clipping comes before the background so the fill follows the clipped outline, and padding
    // comes last so the text sits inset inside that fill.
    Text(
            text = "You may be required to authorise your card payment in advance of your trip.",
            modifier = Modifier
                    .clip(MaterialTheme.shapes.b)
                    .background(color = MaterialTheme.colors.b())
                    .padding(Dimensions.space_xl),
            color = MaterialTheme.colors.j(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.notice,
    )
}

@Composable
fun PaymentDetails(
    modifier: Modifier = Modifier,
    model: PaymentDetailsModel,
    feeRows: List<PaymentDetailModel>? = null,
    fees: List<FeeViewModel>? = null,
    showTopDivider: Boolean = true,
    showBottomDivider: Boolean = false,
    onFeesInfoClick: (() -> Unit)? = null,
) {
    // The space_l spacing separates every emitted child, dividers included.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimensions.space_l),
    ) {
        if (showTopDivider) {
            Divider(color = AppTheme.colors.divider)
        }

        model.message?.let { message ->
            MessageCard(
                modifier = Modifier.padding(bottom = Dimensions.space_s),
                paymentDetailModel = message,
            )
        }

        // The fare block, fee rows included, is emitted only if at least one of the three fare
        // fields is set. With all three null, feeRows is ignored even when non-null.
        if (model.journeyFare != null || model.travelInsurance != null || model.totalFare != null) {
            // A null journey fare draws a divider in its place, so the block still opens with a
            // separator.
            model.journeyFare?.let {
                JourneyFareView(
                    modifier = Modifier
                        .padding(vertical = Dimensions.space_m),
                    model = it,
                )
                } ?: run {
                    Divider(color = AppTheme.colors.divider)
                }

            // Fee rows are drawn with the optional fee list and followed by a divider. A null
            // feeRows skips both.
            feeRows?.let { rows ->
                    showFeeRows(rows, fees)

                    Divider(color = AppTheme.colors.divider)
                }

            // navigationBarsPadding keeps this row clear of the system navigation bar.
            Row(
                modifier = Modifier
                    .navigationBarsPadding()
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimensions.space_l),
            ) {
                // Each present item takes weight 1, so two items share the row equally and a lone
                // one fills it.
                model.travelInsurance?.let {
                    MessageWithImageView(
                        modifier = Modifier.weight(1F, fill = true),
                        model = model.travelInsurance,
                        centered = true,
                        showImage = true,
                    )
                }

                // The vertical separator appears only when both items are shown. For example, with
                // insurance alone the row holds one full-width item and no divider.
                if (model.travelInsurance != null && model.totalFare != null) {
                    Divider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(1.dp),
                        color = AppTheme.colors.divider,
                    )
                }

                model.totalFare?.let {
                    MessageWithImageView(
                        modifier = Modifier.weight(1F, fill = true),
                        model = model.totalFare,
                        centered = true,
                        showImage = true,
                    )
                }
            }
        }

        // A failed request adds a divider and the failure message, limited to five lines.
        model.requestFailed?.let {
            Divider(color = AppTheme.colors.divider)

            MessageWithImageView(
                model = model.requestFailed,
                maxLines = 5,
                textStyle = AppTheme.typography.message,
            )
        }

        if (showBottomDivider) {
            Divider(color = AppTheme.colors.divider)
        }

        // The fee-info callback runs when its link is tapped.
        onFeesInfoClick?.let { onClick ->
            Text(
                text = stringResource(R.string.receipt_detail_how_fees_work_row),
                modifier = Modifier.clickable(onClick = onClick),
            )
        }


        // The notice is always last, below the fee-info link.
        if (model.disclaimerVisible) {
            AuthorisationNotice()
        }
    }
}
