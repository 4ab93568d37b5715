package paymentauthorization

/**
 * The payment authorization step of a booking placed from the offer (the booking graph's
 * nav_graph_booking_payment_authorization), on the booking's payment method and the client secret of its payment.
 */
class BookingPaymentAuthorizationFragment :
    PaymentAuthorizationDialogFragment<BookingPaymentAuthorizationViewModel>(BookingPaymentAuthorizationViewModel::class.java) {

    private val args by lazy { BookingPaymentAuthorizationFragmentArgs.fromBundle(requireArguments()) }

    override val authorizationClientSecret: String get() = args.authorizationClientSecret.orEmpty()

    override val authorizationPaymentMethodId: String get() = args.authorizationPaymentMethodId.orEmpty()
}
