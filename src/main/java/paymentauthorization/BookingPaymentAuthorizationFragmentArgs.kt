/*
 * Navigation arguments for the booking payment authorization sheet: two optional strings read from
 * a Bundle, each null when its key is absent.
 */
package paymentauthorization

import android.os.Bundle
import androidx.navigation.NavArgs

data class BookingPaymentAuthorizationFragmentArgs(
    val authorizationPaymentMethodId: String? = null,
    val authorizationClientSecret: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingPaymentAuthorizationFragmentArgs {
            // The class loader is set before any read; a key stored with a null value yields null,
            // the same as a missing key.
            bundle.setClassLoader(BookingPaymentAuthorizationFragmentArgs::class.java.classLoader)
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
            return BookingPaymentAuthorizationFragmentArgs(
                authorizationPaymentMethodId, authorizationClientSecret
            )
        }
    }
}
