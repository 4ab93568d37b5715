package resources

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import eligibility.EligibilityRequest
import eligibility.EligibilityType
import payment.CashPaymentMethod
import payment.PaymentMethod

/** The icon a dialog shows over its title. */
enum class DialogIcon(val iconRes: Int) { WARNING(R.drawable.ic_frown) }

/** Asks the screen to hide the offer sheet (no fleet serves the trip). */
object HideOfferSheet

/** The kind of an offer's fare, under its price: fixed or estimated; empty while the fare is not known. */
fun fareLabel(context: Context, fare: EligibilityRequest?): String = when (fare?.type) {
    EligibilityType.FIXED -> context.getString(R.string.offer_fare_fixed)
    EligibilityType.ESTIMATE, EligibilityType.RANGE -> context.getString(R.string.offer_fare_estimated)
    null -> ""
}

/** The seats of an offer's vehicle ([text] is their number as shown); empty when the offer tells none. */
fun AndroidViewModel.seatsLabel(seats: Int, text: String): String =
    if (seats > 0) getApplication<Application>().resources.getQuantityString(R.plurals.offer_seats, seats, text) else ""

/** The icon of the payment row: cash, any other method, or the prompt to choose one. */
fun paymentIconRes(paymentMethod: PaymentMethod?): Int = when (paymentMethod) {
    null -> R.drawable.ic_add_card
    is CashPaymentMethod -> R.drawable.ic_payment_cash
    else -> R.drawable.ic_payment_card
}
