/*
 * Navigation arguments for the delivery payment authorization sheet: two optional strings read
 * from a Bundle, each null when its key is absent.
 */
package paymentauthorization

import android.os.Bundle
import androidx.navigation.NavArgs

data class DeliveryPaymentAuthorizationFragmentArgs(
    val authorizationPaymentMethodId: String? = null,
    val authorizationClientSecret: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeliveryPaymentAuthorizationFragmentArgs {
            // The class loader is set before any read; a key stored with a null value yields null,
            // the same as a missing key.
            bundle.setClassLoader(DeliveryPaymentAuthorizationFragmentArgs::class.java.classLoader)
            val authorizationPaymentMethodId = if (bundle.containsKey("authorizationPaymentMethodId")) {
                bundle.getString("authorizationPaymentMethodId")
            } else {
                null
            }
            val authorizationClientSecret = if (bundle.containsKey("authorizationClientSecret")) {
                bundle.getString("authorizationClientSecret")
            } else {
                null
            }
            return DeliveryPaymentAuthorizationFragmentArgs(
                authorizationPaymentMethodId, authorizationClientSecret
            )
        }
    }
}
