/*
 * Backs a driver search where a booking reference lists matching bookings, and picking one starts
 * pairing. onSearchChange fetches on IO, stores the results in pairings and posts options built
 * from those results and the current selection. onPairingSelected maps a list index back to a
 * stored pairing, posts the list with it selected, confirms it on IO, and then clears the
 * selection. The pairings list is also the lock that guards every read and rewrite of the stored
 * results. A confirmed intent id goes to onPairingConfirmed, and any failure is posted to
 * unitEvent as the generic error.
 */
package zalvera

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.TrackAnalyticsEventUseCase
import app.analytics.pairing.PairingSelectedEvent
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.trackAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.LiveData
import app.dialog2.GenericDialogErrorEvent
import app.network.Event
import app.pairing3.PairingDataSource
import pairing.PairingInfoUseCase
import pairing.outcome.PairingListResult
import result.DataResult

class ZalveRaViewModel(
    application: Application,
    val analytics: TrackAnalyticsEventUseCase,
    private val pairingInfoUseCase: PairingInfoUseCase,
    private val pairingDataSource: PairingDataSource,
    private val onPairingConfirmed: (pairingIntentId: String) -> Unit,
    private val onDismissed: () -> Unit
) : BaseViewModel(application), BookingUpdateApi {

    val pairingOptions = MutableLiveData<List<PairingOption>>()
    /**
     * The same LiveData is exposed under the interface type, which compiles only because each
     * PairingOption is a DriverEntry.
     */
    override val drivers: LiveData<List<DriverEntry>> get() = pairingOptions
    override val isDriverLoading = MutableLiveData(false)
    override val searchKey = MutableLiveData("")

    /**
     * This is set on selection, cleared when confirmation ends, and read by toOptions while it
     * holds the pairings lock.
     */
    private var selectedPairing: DomainPairingInfo? = null
    private val pairings = arrayListOf<DomainPairingInfo>()

    /** Looks for the drivers' bookings with the reference: none found lists none; a failure shows the error dialog. */
    override fun onSearchChange(value: String) {
        searchKey.postValue(value)
        isDriverLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            // Only the query is trimmed; for example, "  AB12 " searches "AB12", while searchKey
            // keeps the typed text.
            when (val result = pairingInfoUseCase.fetchPairingInfo(value.trim())) {
                is PairingListResult.Success -> show(result.data)
                is PairingListResult.Idle -> show(emptyList())
                is PairingListResult.PairingError, is PairingListResult.Error -> unitEvent.postValue(Event(GenericDialogErrorEvent()))
            }
            // Loading is cleared after every branch, including the error dialog.
            isDriverLoading.postValue(false)
        }
    }

    private fun show(found: List<DomainPairingInfo>) = synchronized(pairings) {
        // Clearing and refilling under the lock means no reader sees a half-replaced list.
        pairings.clear()
        pairings.addAll(found)
        pairingOptions.postValue(toOptions(pairings))
    }

    /**
     * This takes the same lock as show; the lock is reentrant, so the nested call from show does
     * not block.
     */
    private fun toOptions(pairings: List<DomainPairingInfo>) = synchronized(this.pairings) { toOptions(pairings, selectedPairing) }

    /** Opens a pairing intent with the chosen booking; the server sends its driver a code, which the next step asks for. */
    private suspend fun confirmPairingInfo(pairing: DomainPairingInfo) {
        val result = pairingDataSource.confirmPairingInfo(pairing.bookingReferenceId, pairing.fleetId)
        // This is null both for a non-success result and for a success without an id, and either
        // case leads to the error dialog.
        val intentId = (result as? DataResult.Success)?.data?.pairingIntentId
        if (intentId != null) {
            // The caller runs on IO, so the callback is switched to the main thread.
            withContext(Dispatchers.Main) { onPairingConfirmed(intentId) }
        } else {
            unitEvent.postValue(Event(GenericDialogErrorEvent()))
        }
    }

    override fun onGoBack() = onDismissed()

    override fun onPairingSelected(index: Int) {
        trackAsync(analytics, PairingSelectedEvent)

        // For example, index 5 on a three-item list gives null, which clears the selection and
        // skips confirmation.
        val option = pairingOptions.value?.getOrNull(index)
        selectedPairing = when {
            // An option from a list that a newer search replaced may match no stored pairing,
            // which leaves no selection.
            option != null -> synchronized(pairings) { pairings.firstOrNull { it.bookingReferenceId == option.bookingReferenceId } }
            else -> null
        }

        // The list is posted first so the chosen row appears selected while the request runs.
        selectedPairing?.let { pairing ->
            pairingOptions.postValue(toOptions(pairings))

            viewModelScope.launch(Dispatchers.IO) {
                confirmPairingInfo(pairing)
            }.invokeOnCompletion {
                selectedPairing = null
                pairingOptions.postValue(toOptions(pairings))
            }
        }
    }

}
