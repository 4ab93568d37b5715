/*
 * Forwards the given DomainCard to goToCreditCardActions on the DatePickerNavigatorHost receiver
 * cast as FavouritesScreen. The card is passed through without any checks.
 */
package app.di2

import app.intent.FavouritesScreen
import com.belronex.core.domain.model.payment.DomainCard
import navigation2.DatePickerNavigatorHost

class GoToCreditCardActionsPaymentRef(
    private val receiver: DatePickerNavigatorHost
) : (DomainCard) -> Unit {
    override fun invoke(params: DomainCard) {
        (receiver as FavouritesScreen).goToCreditCardActions(params)
    }
}
