package payment

/**
 * A way the passenger pays for a ride: cash, a saved card ([com.belronex.core.domain.model.payment.DomainCard]),
 * a business account or the device's wallet. [id] is the server's id of a saved method.
 */
interface PaymentMethod {
    val id: String?

    /** Whether a booking may be paid with it (the server may keep methods that no longer can). */
    val canUseForBooking: Boolean get() = true
}

/** The name the booking, offer and payment-method use cases give the payment method. */
typealias PaymentMethod2 = PaymentMethod

/** Paying the driver in cash; its id is the key a stored choice of cash has. */
class CashPaymentMethod : PaymentMethod {
    override val id: String get() = "cash"
    override fun equals(other: Any?) = other is CashPaymentMethod
    override fun hashCode() = id.hashCode()
}

/** Google Pay (paid through the payment sheet), as the server keeps it for the passenger. */
data class PaymentSheetResult(override val id: String? = null, override val canUseForBooking: Boolean = true) : PaymentMethod

/** The name the payment-method helpers give Google Pay. */
typealias GooglePayPaymentMethod = PaymentSheetResult

/** An Apple Pay method the API lists for the passenger (saved on another device). */
data class ApplePayMethod(override val id: String?, override val canUseForBooking: Boolean = true) : PaymentMethod

/** Whether a card is the passenger's own or their company's. */
enum class AccountType { PERSONAL, BUSINESS }

/** A business account that the passenger's company pays for. */
data class AccountPaymentMethod(
    override val id: String?,
    val displayName: String?,
    val businessAccountId: String?,
    override val canUseForBooking: Boolean = true,
) : PaymentMethod
