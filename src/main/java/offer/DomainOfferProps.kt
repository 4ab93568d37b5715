/*
 * Mutable holder for an offer's fare request and ETA; both start as null.
 */
package offer

import eligibility.EligibilityRequest

data class DomainOfferProps(
    var domainFare: EligibilityRequest? = null,
    var eta: String? = null
)
