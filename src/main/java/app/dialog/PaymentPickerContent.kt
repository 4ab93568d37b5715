/*
 * Renders the payment-picker body and switches on a LoadingState to show a centered
 * LoadingAnimation, the titled method list, or a centered ShimmerDataLoader. Only the Success view
 * uses the methods, the selection and both callbacks, which it passes unchanged to PaymentMethods.
 */
package app.dialog

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import payment.PaymentMethod
import app.theme.AppDimens
import app.theme.AppTextStyles
import app.ui.LoadingAnimation
import app.ui.ShimmerDataLoader
import com.ralvirex.taxibooker.lataxis.newcastle.R

@Composable
fun PaymentPickerContent(
    loadingState: LoadingState,
    paymentMethods: List<PaymentMethod>,
    selectedPaymentMethod: PaymentMethod?,
    paymentMethodSelectedAction: (PaymentMethod) -> Unit,
    dismissAction: () -> Unit
) {
    // AnimatedContent animates only when loadingState changes to a different value. The branches
    // match on the lambda's state, not on loadingState, because the lambda renders the state it is
    // animating to or from.
    AnimatedContent(targetState = loadingState, label = "") { state ->
        when (state) {
            LoadingState.Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingAnimation()
                }
            }

            // The spacer uses the same dimen62 as the column padding, so the gap under the title
            // equals the inset around the content.
            LoadingState.Success -> {
                Column(
                    modifier = Modifier
                        .padding(AppDimens.dimen62),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {

                    Text(
                        modifier = Modifier,
                        text = stringResource(id = R.string.payment_method_selector_title),
                        style = AppTextStyles.headingStyle
                    )

                    Spacer(modifier = Modifier.height(AppDimens.dimen62))

                    // This composable keeps no selection of its own, so the highlighted method
                    // comes only from selectedPaymentMethod, which may be null.
                    PaymentMethods(
                        paymentMethods = paymentMethods,
                        selectedPaymentMethod = selectedPaymentMethod,
                        paymentMethodSelectedAction = paymentMethodSelectedAction,
                        dismissAction = dismissAction
                    )
                }
            }
            // Error uses the same full-size centered layout as Loading and also ignores the
            // methods and callbacks.
            LoadingState.Error -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    ShimmerDataLoader()
                }
            }
        }

    }
}
