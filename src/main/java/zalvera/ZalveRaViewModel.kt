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

class ZalveRaViewModel(
    application: Application,
    val analytics: TrackAnalyticsEventUseCase
) : BaseViewModel(application) {

    val pairingOptions = MutableLiveData<List<PairingOption>>()

    private var selectedPairing: DomainPairingInfo? = null
    private val pairings = arrayListOf<DomainPairingInfo>()

    fun onPairingSelected(index: Int) {
        trackAsync(analytics, PairingSelectedEvent)

        // An index out of range, or options not loaded yet, leaves no selection.
        val option = pairingOptions.value?.getOrNull(index)
        selectedPairing = when {
            // first throws if no stored pairing has the option's bookingReferenceId, so options
            // must be built from the pairings list.
            option != null -> pairings.first { it.bookingReferenceId == option.bookingReferenceId }
            else -> null
        }

        selectedPairing?.let { pairing ->
            pairingOptions.postValue(toOptions(pairings))

            // Confirming runs on IO, and the completion handler clears the selection whether it
            // succeeded, failed or was cancelled.
            viewModelScope.launch(Dispatchers.IO) {
                confirmPairingInfo(pairing)
            }.invokeOnCompletion {
                selectedPairing = null
                // Options are posted again so the list no longer shows the pairing as selected.
                pairingOptions.postValue(toOptions(pairings))
            }
        }
    }

}
