/*
 * Holds four fixed composable lambdas, each showing one string or drawable resource. Callers can
 * pass them as content slots without creating new lambdas on every use.
 */
package app.pairing2

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralvirex.taxibooker.lataxis.newcastle.R

internal object PairingComposables {
    @JvmField val paymentTitleComposable: @Composable () -> Unit = {
        Text(stringResource(R.string.payment_methods_screen_title))
    }
    @JvmField val destinationFieldComposable: @Composable () -> Unit = {
        Text(stringResource(R.string.pair_pay_destination_field_input))
    }
    /**
     * The icon's content description is null, so accessibility services treat it as decorative.
     */
    @JvmField val arrowIconComposable: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_arrow_down), contentDescription = null)
    }
    @JvmField val destinationIconComposable: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_destination), contentDescription = null)
    }
}
