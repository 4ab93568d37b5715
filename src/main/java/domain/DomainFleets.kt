package domain

/** The fleets that offer a trip. */
data class DomainFleets(
    val fleets: List<DomainOfferList>
)
