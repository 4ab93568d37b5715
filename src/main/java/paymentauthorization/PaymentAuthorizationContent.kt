/*
 * Holds the Compose content for the payment authorization screen, set by the dialog.
 */
package paymentauthorization

import androidx.compose.runtime.Composable
import paymentauthorization.screen.PaymentAuthorizationScreen

object PaymentAuthorizationContent {

    val content: @Composable () -> Unit = {
        PaymentAuthorizationScreen()
    }
}
