/*
 * Backs the edit and delete sheet for a history favourite. Each FavouriteAction handler reads
 * selectedFavourite when it runs, logs an analytics event chosen by the favourite's type, then
 * acts. Edit passes the favourite to the injected editHandler and dismisses at once. Delete only
 * posts a confirmation event; its callback, run on confirm, shows a loader, deletes on the IO
 * dispatcher and then hides the loader and closes the sheet. If selectedFavourite is null, neither
 * action tracks or changes anything, though delete still posts its confirmation.
 */
package app.favourites.actions

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.actionsheet.BaseViewModel
import app.analytics.TrackAnalyticsEventUseCase
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.favourites.FavouriteConfirmDeleteCustomEvent
import app.analytics.favourites.FavouriteConfirmDeleteHomeEvent
import app.analytics.favourites.FavouriteConfirmDeleteWorkEvent
import app.analytics.favourites.FavouriteDeleteCustomEvent
import app.analytics.favourites.FavouriteDeleteHomeEvent
import app.analytics.favourites.FavouriteDeleteWorkEvent
import app.analytics.favourites.FavouriteEditCustomEvent
import app.analytics.favourites.FavouriteEditHomeEvent
import app.analytics.favourites.FavouriteEditWorkEvent
import app.deliveryorder.model.FavouriteAction
import app.deliveryorder.model.FavouriteActionType
import app.dialog2.DeleteFavouriteConfirmationEvent
import app.dialog2.GenericDialogErrorEvent
import app.network.Event
import app.favourites.delete.FavouriteDeleter
import app.favourites.delete.DeleteFavouriteUseCaseImpl
import app.model2.UiAction
import app.support.getString
import app.ui.components.IconModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.base.DeleteFavouriteLoaderState
import com.belronex.passengerapp.presentation.base.LoaderHidden
import com.belronex.passengerapp.presentation.base.trackAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.ActionResult

class HistoryFavouriteActionsViewModel(
    application: Application,
    onDismissed: () -> Unit,
    editHandler: (UiAction.EditFavourite) -> Unit,
    deleteUseCase: DeleteFavouriteUseCaseImpl,
    analytics: DelegatingAnalyticsEventUseCase,
) : BaseViewModel(application, onDismissed) {

    /**
     * Shared mutable state read by every handler at call time, not when the actions are built; the
     * confirmation callback reads it again, so a change between prompt and confirm acts on the new
     * value.
     */
    var selectedFavourite: DomainFavourite? = null

    private val editHandler: (UiAction.EditFavourite) -> Unit = editHandler

    private val deleteUseCase: FavouriteDeleter = deleteUseCase

    private val analytics: TrackAnalyticsEventUseCase = analytics

    val editAction = FavouriteAction(
        label = getString(R.string.edit_label),
        handler = {
            when (selectedFavourite?.type) {
                // Example: a WORK favourite logs FavouriteEditWorkEvent; a null favourite or any
                // other type gives null, so nothing is tracked.
                DomainFavouriteType.HOME -> FavouriteEditHomeEvent
                DomainFavouriteType.WORK -> FavouriteEditWorkEvent
                DomainFavouriteType.CUSTOM -> FavouriteEditCustomEvent
                else -> null
            }?.also {
                trackAsync(analytics, it)
            }

            selectedFavourite?.let {
                // Editing and dismissal happen only when a favourite is selected; otherwise the
                // tap does nothing beyond analytics.
                editHandler(UiAction.EditFavourite(it))
                dismiss()
            }
        },
        icon = IconModel(R.drawable.ic_edit),
        type = FavouriteActionType.EDIT,
    )

    /**
     * Deleting takes two steps: the tap only logs and asks for confirmation, and the removal
     * itself lives in the callback carried by DeleteFavouriteConfirmationEvent.
     */
    val deleteAction = FavouriteAction(
        label = getString(R.string.delete_label),
        handler = {
            when (selectedFavourite?.type) {
                DomainFavouriteType.HOME -> FavouriteDeleteHomeEvent
                DomainFavouriteType.WORK -> FavouriteDeleteWorkEvent
                DomainFavouriteType.CUSTOM -> FavouriteDeleteCustomEvent
                else -> null
            }?.also {
                trackAsync(analytics, it)
            }

            confirmationEvents.postValue(
                Event(
                    DeleteFavouriteConfirmationEvent {
                        // Runs only when the user accepts the confirmation, and logs the
                        // ConfirmDelete variant for the same favourite type.
                        when (selectedFavourite?.type) {
                            DomainFavouriteType.HOME -> FavouriteConfirmDeleteHomeEvent
                            DomainFavouriteType.WORK -> FavouriteConfirmDeleteWorkEvent
                            DomainFavouriteType.CUSTOM -> FavouriteConfirmDeleteCustomEvent
                            else -> null
                        }?.also {
                            trackAsync(analytics, it)
                        }

                        selectedFavourite?.let {
                            // The loader is posted before the coroutine starts, so it covers the
                            // whole deletion.
                            loaderState.postValue(Event(DeleteFavouriteLoaderState))
                            // The deletion runs off the main thread, so every LiveData update
                            // after it uses postValue, which may be called from a background
                            // thread.
                            viewModelScope.launch(Dispatchers.IO) {
                                // Only Failure is reported to the user; Idle and any other result
                                // change nothing before the completion cleanup.
                                when (val res = deleteUseCase.deleteFavourite(it)) {
                                    is ActionResult.Idle -> {
                                        // No-op.
                                    }

                                    is ActionResult.Failure -> {
                                        // A failed delete shows a generic error dialog, and the
                                        // completion handler still closes the sheet afterwards.
                                        dialogErrorEvents.postValue(Event(GenericDialogErrorEvent()))
                                    }

                                    else -> {
                                        // No-op.
                                    }
                                }
                            }.invokeOnCompletion {
                                // Completion runs whether the job finished normally, failed or was
                                // cancelled, so the loader is hidden and the sheet closed in each
                                // case.
                                loaderState.postValue(Event(LoaderHidden))
                                // Observers get a one-shot CloseEvent wrapped in Event, followed
                                // by the base class dismiss().
                                dismissEvents.postValue(Event(CloseEvent))
                                dismiss()
                            }
                        }
                    },
                ),
            )
        },
        icon = IconModel(R.drawable.ic_trash),
        type = FavouriteActionType.DELETE,
    )

    /**
     * This is declared after the actions that use it, which works because it is read only inside
     * lambdas that run after construction.
     */
    val dismissEvents: MutableLiveData<Event<CloseEvent>> = MutableLiveData()

    /**
     * The order is fixed, edit first and then delete; each read builds a new list but reuses the
     * same two action objects.
     */
    override val actions: List<FavouriteAction>
        get() = listOf(editAction, deleteAction)
}
