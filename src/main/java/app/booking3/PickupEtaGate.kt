package app.booking3

import androidx.lifecycle.MutableLiveData
import app.model2.DomainEta

/**
 * The pickup's ETA as the view model's pickup flow finds it (fetchEtaCoroutine): reset while a
 * lookup runs or after one failed (no minutes shown), resolved with the minutes the server gives.
 */
class PickupEtaGate(private val eta: MutableLiveData<Int?>) {
    fun reset() = eta.postValue(null)

    fun resolve(value: DomainEta) = eta.postValue(value.etaMinutes)
}
