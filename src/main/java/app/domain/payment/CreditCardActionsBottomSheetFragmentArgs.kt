/*
 * Rebuilds the credit card actions sheet's navigation arguments from a Bundle. It requires a
 * non-null DomainCard stored under the "card" key and throws rather than return partial arguments.
 */
package app.domain.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.payment.DomainCard
import java.io.Serializable

data class CreditCardActionsBottomSheetFragmentArgs(
  val card: DomainCard,
): NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CreditCardActionsBottomSheetFragmentArgs {
      // The Bundle needs this class loader to recreate a custom Parcelable such as DomainCard when
      // the value is read.
      bundle.setClassLoader(CreditCardActionsBottomSheetFragmentArgs::class.java.classLoader)
      if(!bundle.containsKey("card")) {
        throw IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue")
      }
      val card : DomainCard?
      if(Parcelable::class.java.isAssignableFrom(DomainCard::class.java) || Serializable::class.java.isAssignableFrom(DomainCard::class.java)) {
        card = bundle.get("card") as DomainCard?
      } else {
        throw UnsupportedOperationException(DomainCard::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if(card == null) {
        throw IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.")
      }
      return CreditCardActionsBottomSheetFragmentArgs(card)
    }
  }
}
