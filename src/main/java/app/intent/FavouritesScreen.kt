package app.intent

import app.model2.UiAction
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.payment.DomainCard
import java.time.ZonedDateTime
import result.DataResult

/**
 * Favourites callbacks; slot lookups mirror AccountScreen and may return null.
 */
interface FavouritesScreen : ActionHandler {
    fun hideProgress()
    fun showError()
    suspend fun loadFavourites()
    /**
     * A null endTime asks for an open-ended range.
     */
    suspend fun getSlotsForRange(startTime: ZonedDateTime, endTime: ZonedDateTime?): DataResult<ZonedDateTime?>?
    fun showFavourite(item: DomainFavourite)
    suspend fun loadHistory()
    fun openDialer()
    fun showItem(item: UiAction.CreateFavourite)
    fun showCard(item: DomainCard)
    suspend fun refreshProfile()
    fun showMessage(title: String, message: String)
    fun showWarning()
    fun showAlert()
    fun showOffline()
    suspend fun getSlotsForDate(date: ZonedDateTime): DataResult<ZonedDateTime?>?
    fun showEmpty()
    fun showSuccess()
    fun showProgress()
    fun openMap()
    fun showRetry()
}
