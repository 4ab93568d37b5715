/*
 * Defines the closed set of UI actions, which cover booking rating, prebooking payment
 * authorization, creating and editing favourites, and a deprecation notice with a store URL. Every
 * subtype is @Parcelize, so any action can be written into a Bundle or Intent.
 */
package app.model2

import android.os.Parcelable
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlinx.parcelize.Parcelize

sealed class UiAction : Parcelable {
    @Parcelize
    data class BookingRating(val bookingId: String?) : UiAction()

    @Parcelize
    data class DeprecationNotice(val storeUrl: String) : UiAction()

    @Parcelize
    object Acknowledged : UiAction()

    @Parcelize
    object Dismissed : UiAction()

    @Parcelize
    data class PrebookingPaymentAuthorization(val bookingId: String) : UiAction()

    @Parcelize
    data class ElnoVia(val bookingId: String?) : UiAction()

    /**
     * The type defaults to null, so a favourite can be requested without a preset type.
     */
    @Parcelize
    data class CreateFavourite(val type: DomainFavouriteType? = null) : UiAction()

    @Parcelize
    data class EditFavourite(val favourite: DomainFavourite) : UiAction()
}
