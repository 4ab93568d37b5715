/*
 * Builds the action list for a selected card and runs the delete flow. The delete action appears
 * only for personal-account cards. Choosing it tracks a click and posts a confirmation dialog.
 * Confirming tracks again, shows a loader and deletes the card on the IO dispatcher. When that job
 * finishes, the view model hides the loader, posts a dismiss event and calls onDeleteCompleted.
 * The caller must set selectedCard before getActions or confirmation is used.
 */
package app.domain.payment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ah.PaymentRepository
import ah.PaymentRepositoryImpl
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.passengerapp.presentation.base.HideLoader
import com.belronex.passengerapp.presentation.base.DeleteCardLoaderState
import com.belronex.passengerapp.presentation.base.trackAsync
import app.common.isPersonalAccount
import gp.BaseViewModel
import app.analytics.TrackAnalyticsEventUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.Event
import app.deliveryorder.model.CardAction
import app.deliveryorder.model.CardActionType
import app.support.getString
import paymentevents.DeleteCardClickedEvent
import paymentevents.DeleteCardConfirmedEvent
import app.ui.components.IconModel
import result.ActionResult
import app.dialog2.DeleteConfirmationDialog
import app.dialog2.GenericDialogErrorEvent

open class CreditCardActionsViewModel(
  application: Application,
  onDismiss: () -> Unit,
  paymentRepository: PaymentRepositoryImpl,
  private val trackAnalytics: TrackAnalyticsEventUseCase
) : BaseViewModel(application, onDismiss) {
    /**
     * Set by the owner of this view model; getActions and onDeleteConfirmation both read it at
     * call time.
     */
    var selectedCard: DomainCard? = null
    private val paymentRepository: PaymentRepository = paymentRepository
    private val deleteCardAction = CardAction(
        title = getString(R.string.generic_delete),
        action = this::onDeleteCard,
        icon = IconModel(resourceId =  R.drawable.ic_trash),
        type = CardActionType.DELETE
    )

    val dismissState = MutableLiveData<Event<CreditCardDismissEvent>>()

    override fun getActions(): List<CardAction> {
        val actions = mutableListOf<CardAction>()
        // A null card or a non-personal card compares unequal to true, so the list comes back
        // empty.
        if (selectedCard?.isPersonalAccount() == true) {
            actions.add(deleteCardAction)
        }
        return actions
    }

    open fun trackDeleteCardConfirmed() {
        trackAsync(trackAnalytics, DeleteCardConfirmedEvent)
    }

    open fun trackDeleteCardClicked() {
        trackAsync(trackAnalytics, DeleteCardClickedEvent)
    }

    private fun onDeleteCard() {
        trackDeleteCardClicked()
        dialogEvent.postValue(Event(DeleteConfirmationDialog(::onDeleteConfirmation)))
    }

    fun onDeleteConfirmation() {
        trackDeleteCardConfirmed()
        // The confirmation is tracked before this check, so it is recorded even when no card is
        // selected.
        val card = selectedCard ?: return
        loaderState.postValue(Event(DeleteCardLoaderState))
        // On Failure the error dialog event is posted, and the completion block below still runs
        // afterwards.
        viewModelScope.launch(Dispatchers.IO) {
            when (paymentRepository.deleteCard(card)) {
                is ActionResult.Idle -> { }
                is ActionResult.Failure -> errorEvent.postValue(Event(GenericDialogErrorEvent()))
            }
        }.invokeOnCompletion {
            loaderState.postValue(Event(HideLoader))
            dismissState.postValue(Event(CreditCardDismissEvent))
            onDeleteCompleted()
        }
    }
}
