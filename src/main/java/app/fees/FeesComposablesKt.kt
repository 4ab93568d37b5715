/*
 * Renders fee lines as label/value rows and, for fees flagged for it, an underlined link that
 * opens a pop-up explaining fees. showFeeRows drives the layout: each fee goes through
 * showLabelledRow, and a flagged fee's link sets a remembered flag that makes showInPopUpDialog
 * appear, with showItems listing the extra explanations inside it. A null fee list or explanation
 * list renders nothing for that part.
 */
package app.fees

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import app.content.FeeExplanation
import app.ui.PaymentDetailModel
import app.theme.AppDimens
import app.theme.AppTextStyles
import app.theme.LocalAppColorScheme
import app.theme.currentColors
import app.theme.currentTypography
import app.ui.showInPopUpDialog
import app.ui.showInfoItem
import com.ralvirex.taxibooker.lataxis.newcastle.R

@Composable
fun showFeeRows(fees: List<PaymentDetailModel>?, extraFees: List<FeeExplanation>? = null) {
	Column {
		fees?.forEach { fee ->
			showLabelledRow(
				name = fee.name,
				value = fee.value,
				isBold = fee.bold,
				modifier = Modifier
					.fillMaxWidth()
					.padding(vertical = AppDimens.rowVerticalPadding),
			)
			// The flag is remembered at this spot in composition, so it survives recomposition
			// while the dialog is open, and each flagged fee in the loop gets its own flag.
			if (fee.howFeesWorkVisible) {
				// Whether the "how fees work" dialog is shown
				val cursorPosition = remember { mutableStateOf(false) }
				val cursorX = Modifier.clickable {
					cursorPosition.value = true
				}
				Text(
					text = stringResource(R.string.receipt_detail_how_fees_work_row),
					modifier = cursorX,
					style = AppTextStyles.regular.displayStyle,
					color = LocalAppColorScheme.current.link,
					textDecoration = TextDecoration.Underline,
				)
				// The dialog exists only while the flag is true; its callback writes the Boolean
				// it receives back into the flag, so passing false removes the dialog on the next
				// recomposition.
				if (cursorPosition.value) {
					showInPopUpDialog(
						stringResource(R.string.how_fees_work_box_header),
						{ cursorPosition.value = it }
					) {
						showItems(extraFees)
					}
				}
			}
		}
	}
}

@Composable
fun showLabelledRow(modifier: Modifier = Modifier, name: String, value: String, isBold: Boolean = false) {
	Row(
		modifier = modifier,
		horizontalArrangement = Arrangement.SpaceBetween,
		verticalAlignment = Alignment.CenterVertically
	) {
		// Only the name is weighted, so the spacer and value are measured first and the name takes
		// the remaining width, cut with an ellipsis on one line when too long.
		Text(
			text = name,
			modifier = Modifier.weight(0.7f),
			color = currentColors().text,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1,
			style = if (isBold) {
				currentTypography()
				AppTextStyles.bold.displayStyle
			} else {
				currentTypography()
				AppTextStyles.regular.displayStyle
			}
		)
		Spacer(modifier = Modifier.width(AppDimens.rowSpacing))
		// The value has no weight, keeps its natural width on a single line and is aligned to the
		// end of its space.
		Text(
			text = value,
			modifier = Modifier,
			color = currentColors().text,
			textAlign = TextAlign.End,
			maxLines = 1,
			style = if (isBold) {
				currentTypography()
				AppTextStyles.bold.displayStyle
			} else {
				currentTypography()
				AppTextStyles.regular.displayStyle
			}
		)
	}
}

@Composable
fun showItems(items: List<FeeExplanation>?) {
	// A null list shows nothing; each explanation becomes one info item, in list order.
	items?.forEach {
		showInfoItem(
			title = it.title,
			text = it.text
		)
	}
}
