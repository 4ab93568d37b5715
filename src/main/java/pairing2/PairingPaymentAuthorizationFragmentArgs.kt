/*
 * Holds the two optional navigation arguments of the payment authorization screen and rebuilds
 * them from a Bundle. Either value is null when its key is absent, and both default to null when
 * the class is built directly.
 */
package pairing2

import android.os.Bundle
import androidx.navigation.NavArgs

data class PairingPaymentAuthorizationFragmentArgs(
    val authorizationPaymentMethodId: String? = null,
    val authorizationClientSecret: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PairingPaymentAuthorizationFragmentArgs {
            // The bundle's class loader is set to this class's loader before any key is read, and
            // it stays set for the second lookup below.
            val authorizationPaymentMethodId =
                if (bundle.also { it.classLoader = PairingPaymentAuthorizationFragmentArgs::class.java.classLoader }.containsKey("authorizationPaymentMethodId")) {
                    bundle.getString("authorizationPaymentMethodId")
                } else {
                    null
                }
            // A missing key and a key stored with a null value both give null, so callers cannot
            // tell the two cases apart.
            val authorizationClientSecret = if (bundle.containsKey("authorizationClientSecret")) {
                bundle.getString("authorizationClientSecret")
            } else {
                null
            }
            return PairingPaymentAuthorizationFragmentArgs(
                authorizationPaymentMethodId,
                authorizationClientSecret
            )
        }
    }
}
