/*
 * Lays out the body of a payment message dialog without any container of its own, so a caller such
 * as showMessageDialog supplies the Surface around it. The title and message arrive as ready-made
 * strings, while both button labels come from string resources. Only the text above the buttons
 * changes between uses.
 */
package app.prebook.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.ralvirex.taxibooker.lataxis.newcastle.R

import app.ui.OutlineButton
import app.ui.SquareButton

import app.theme.AppDimens
import app.theme.AppTextStyles

import app.deliveryorder.model.XButtonViewModel

@Composable
fun PaymentMessageContent(
    title: String,
    message: String,
    onSelectPaymentMethodClick: () -> Unit,
    onCancelBookingClick: () -> Unit
) {
    // The padding and spacer heights use the same AppDimens values as the authentication dialogs,
    // so this content lines up visually with them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimens.dimen21),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            style = AppTextStyles.getHeadingStyle().title
        )

        Spacer(modifier = Modifier.height(AppDimens.dimen60))

        Text(
            text = message,
            style = AppTextStyles.getDisplayStyle().body
        )

        Spacer(modifier = Modifier.height(AppDimens.dimen55))

        // Here the primary action is always choosing another payment method, with no retry
        // variant.
        SquareButton(
            modifier = Modifier
                .fillMaxWidth(),
            model = XButtonViewModel(
                text = stringResource(R.string.prebook_authentication_select_payment_method),
                onClick = onSelectPaymentMethodClick
            )
        )

        Spacer(modifier = Modifier.height(AppDimens.dimen55))

        OutlineButton(
            modifier = Modifier
                .fillMaxWidth(),
            model = XButtonViewModel(
                text = stringResource(R.string.prebook_cancel_booking),
                onClick = onCancelBookingClick
            )
        )
    }
}
