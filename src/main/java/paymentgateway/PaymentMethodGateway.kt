package paymentgateway

/**
 * Turns a wallet's payment data into a payment method of the passenger. Its callers (the offer screen's Google Pay
 * step, UpdatePaymentMethodUseCase, the pairing screen) call it under other names and are not in the build; nothing
 * implements it yet.
 */
interface PaymentMethodGateway
