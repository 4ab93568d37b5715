package domain

/** The kind of offers the passenger asks for: a ride, or a delivery. */
enum class DomainOfferType { RIDE, DELIVERY }
