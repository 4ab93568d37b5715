/*
 * Holds the state behind the cancellation-reason sheet: reasons from a ReasonsRepository, the
 * chosen reason and the selectable buttons built from both. Callers run fetchItems, then
 * updateItems, and each selection rebuilds the list, which drives submitMenuState through
 * ItemsToSubmitMenuMapper. Submitting hands custom text back for OTHER, sends other reasons
 * through ReasonSubmitter before dismissing, or dismisses at once when nothing is chosen.
 */
package app.cancellationreason

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.cancellation.CancellationReason
import app.cancellation.DomainCancellationReason
import app.cancellation.data.ReasonsRepository
import app.cancellation.domain.ReasonSubmitter
import app.resources.string
import app.ui.components.SelectableButtonModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.DataResult

abstract class CancellationReasonListViewModel(
    application: Application,
    private val reasonsRepository: ReasonsRepository,
    private val reasonSubmitter: ReasonSubmitter,
    private val onCustomReasonConfirmed: (String?) -> Unit,
    private val onDismissRequested: suspend () -> Unit,
) : BaseViewModel(application) {
    /**
     * Stays null until a fetch returns DataResult.Success; any other result keeps the previous
     * value.
     */
    private var reasons: List<DomainCancellationReason>? = null
    val itemsLiveData = MutableLiveData<List<SelectableButtonModel<CancellationReason>>>()
    val submitMenuState = itemsLiveData.map(ItemsToSubmitMenuMapper(this))

    protected var selectedReason: CancellationReason? = null

    /**
     * Not assigned in this class; it goes out with every selection and with a submitted OTHER
     * reason.
     */
    protected var customText: String? = null

    abstract suspend fun onReasonSelected(item: DomainCancellationReason)

    override fun requestDismiss() {
        viewModelScope.launch(context = Dispatchers.Default) {
            onDismissRequested()
        }
    }

    suspend fun fetchItems() {
        val result = reasonsRepository.getReasons()
        (result as? DataResult.Success)?.let {
            reasons = it.data
        }
    }

    fun updateItems() {
        // Uses postValue, so it can run off the main thread; with no reasons loaded it posts an
        // empty list. Example: reasons WAIT_TIME and OTHER with OTHER selected give two buttons,
        // and only the second is marked selected.
        itemsLiveData.postValue(reasons?.map {
            val title = when (it.cancellationReasonType) {
                CancellationReason.WAIT_TIME -> string(R.string.cancellation_option_wait_time_text)
                CancellationReason.BOOKING_UPDATE -> string(R.string.cancellation_option_booking_update_text)
                CancellationReason.ALTERNATIVE_OPTION -> string(R.string.cancellation_option_alternative_option_text)
                CancellationReason.OTHER -> string(R.string.cancellation_option_other_text)
            }
            val title2 = it.cancellationReasonType
            val isSelected = title2 == selectedReason
            SelectableButtonModel(
                title2,
                title,
                OnCancellationReasonSelectedRef(this),
                isSelected,
            )
        } ?: emptyList())
    }

    /** The reason chosen becomes the selection (shown by the next list) and is handed to [onReasonSelected]. */
    fun onCancellationReasonSelected(reason: CancellationReason) {
        selectedReason = reason
        updateItems()
        viewModelScope.launch(context = Dispatchers.Default) {
            onReasonSelected(DomainCancellationReason(reason, customText))
        }
    }

    fun onCancellationReasonSubmitted() {
        selectedReason?.let {
            // OTHER only hands customText, which may be null, to onCustomReasonConfirmed and does
            // not dismiss; any other reason is submitted, and the dismiss follows completion even
            // if submit fails.
            if (it == CancellationReason.OTHER) {
                onCustomReasonConfirmed(customText)
            } else {
                viewModelScope.launch(context = Dispatchers.Default) {
                    reasonSubmitter.submit(it)
                }.invokeOnCompletion { requestDismiss() }
            }
        } ?: requestDismiss()
    }

}
