/*
 * Models delivery as either nothing or a partner delivery carrying its URL configuration.
 */
package app.model2

import config.DomainUrlConfiguration

sealed class DeliveryOption {
    object Empty : DeliveryOption()
    data class PartnerDelivery(val urlConfig: DomainUrlConfiguration) : DeliveryOption()
}
