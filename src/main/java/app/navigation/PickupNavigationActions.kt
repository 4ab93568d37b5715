/*
 * Wraps each navigation step of the pickup sheet in a small class that implements a Kotlin
 * function type, so a step can be passed wherever a plain lambda of that type is expected while
 * keeping its own type. Every invoke forwards its argument unchanged to the lambda given at
 * construction and returns what that lambda returns. Some steps are suspending and some are not,
 * so the suspending ones can only be run from a coroutine.
 */
package app.navigation

import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.presentation.AddressFieldType
import config.DomainUrlConfiguration

/**
 * Where the pickup sheet (app.pickup.PickupViewModel) goes: each action hands its step to the
 * navigation that the composition root gives it.
 */
class NavigateToAddressSearchAction(private val showAddressSearch: suspend (AddressFieldType) -> Unit) : suspend (AddressFieldType) -> Unit {
    /**
     * The field type passes through untouched, so the given lambda alone decides which search
     * opens.
     */
    override suspend fun invoke(type: AddressFieldType) = showAddressSearch(type)
}

class NavigateToDeliveryAction(private val goToDelivery: suspend () -> Unit) : suspend () -> Unit {
    override suspend fun invoke() = goToDelivery()
}

/**
 * Not suspending: the partner's configuration is handed straight to the lambda on the caller's
 * thread.
 */
class NavigateToDeliveryPartnerAction(private val openPartner: (DomainUrlConfiguration) -> Unit) : (DomainUrlConfiguration) -> Unit {
    override fun invoke(partner: DomainUrlConfiguration) = openPartner(partner)
}

class NavigateToFavouriteAction(private val showFavourite: (DomainFavourite) -> Unit) : (DomainFavourite) -> Unit {
    override fun invoke(favourite: DomainFavourite) = showFavourite(favourite)
}

class DismissBottomSheetAction(private val dismiss: suspend () -> Unit) : suspend () -> Unit {
    override suspend fun invoke() = dismiss()
}

class NavigateBackAction(private val goBack: () -> Unit) : () -> Unit {
    override fun invoke() = goBack()
}

class NavigateToAddFavouriteAction(private val addFavourite: suspend () -> Unit) : suspend () -> Unit {
    override suspend fun invoke() = addFavourite()
}

class NavigateToPairPayAction(private val goToPairPay: suspend () -> Unit) : suspend () -> Unit {
    override suspend fun invoke() = goToPairPay()
}

class OpenUrlAction(private val openUrl: (String) -> Unit) : (String) -> Unit {
    override fun invoke(url: String) = openUrl(url)
}

class NavigateToMapAction(private val showMap: suspend () -> Unit) : suspend () -> Unit {
    override suspend fun invoke() = showMap()
}

/**
 * A null booking id is forwarded as is rather than rejected here.
 */
class NavigateToRatingAction(private val goToRating: (String?) -> Unit) : (String?) -> Unit {
    override fun invoke(bookingId: String?) = goToRating(bookingId)
}
