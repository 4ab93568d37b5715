/*
 * Declares the display and navigation calls a home screen handler offers, alongside handleAction.
 * These include refreshing account, payments and bookings, showing items, cards, pairing or
 * messages, and moving back or up.
 */
package app.intent

import app.model2.UiAction
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.core.domain.model.pairing.DomainPairingInfo

interface HomeScreen : ActionHandler {
    fun hideProgress()
    fun clearSelection()
    fun showError()
    /**
     * The refresh calls suspend, so they must be called from a coroutine.
     */
    suspend fun refreshAccount()
    fun openHome()
    fun goBack()
    suspend fun refreshPayments()
    suspend fun refreshBookings()
    fun navigateUp()
    fun showEmpty()
    fun showFavourite(item: DomainFavourite)
    fun showItem(item: UiAction.CreateFavourite)
    fun showPairing(info: DomainPairingInfo, message: String)
    fun showCard(item: DomainCard)
    fun showMessage(title: String, message: String)
    fun onRetry()
    fun scrollToTop()
}
