package booking

/** The names the offer screen gives a fleet with its offers, and the fleets of a trip. */
typealias DomainOfferList = domain.DomainOfferList
typealias OfferGroupsResponse = domain.DomainFleets

/**
 * A booking's payment needs the user to pass the card issuer's [challenge]; [onConfirm] books again once it is
 * passed, [onCancel] gives up.
 */
class PaymentAuthenticationRequest(val challenge: String, val onConfirm: () -> Unit, val onCancel: () -> Unit)
