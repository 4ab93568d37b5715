/*
 * Holds the edit favourite screen's state and actions: the favourite being edited, LiveData for
 * the toolbar and button, Compose state for the two input models, and event LiveData for delete
 * results and navigation. Name edits write straight into selectedFavourite, so saving persists
 * whatever name was last accepted. SaveChangesReference serves as the toolbar save action. It
 * disables that action, saves on the IO dispatcher, calls onSave on an Idle result and resets
 * visibility to 0 when the job ends. Dismissal and analytics tracking go through the injected
 * callbacks and use case.
 */
package app.favourites.editfavourite

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.favourites.delete.FavouriteDeleter
import ch.SaveFavouriteUseCase
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.passengerapp.presentation.base.BaseViewModel
import app.validation.StringValidator
import app.analytics.TrackAnalyticsEventUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.di2.BackFromEditFavouriteFunction
import app.di2.DismissAdapter
import app.di2.GoToEditFavouriteAddressAdapter
import app.di2.OnBackFromEditFavouriteFunction
import app.network.Event
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ToolbarModel
import resources.StringResources
import ub.EditFavouriteViewedEvent
import app.ui.components.ActionableTextModel
import result.ActionResult

/**
 * ViewModel of the Edit Favourite screen.
 */
class EditFavouriteViewModel(
    application: Application,
    val onDismiss: OnBackFromEditFavouriteFunction,
    val onSave: BackFromEditFavouriteFunction,
    val onDeleted: DismissAdapter,
    val onTypeSelected: GoToEditFavouriteAddressAdapter,
    val saveFavouriteUseCase: SaveFavouriteUseCase,
    val deleteFavouriteUseCase: FavouriteDeleter,
    val nameValidator: StringValidator,
    val userRequestUseCase: TrackAnalyticsEventUseCase
) : BaseViewModel(application) {

    /**
     * This must be set before saving or deleting. While it is null, both actions do nothing and
     * name edits change only the field.
     */
    var selectedFavourite: DomainFavourite? = null

    val screenState = MutableLiveData<ToolbarModel>()
    val nameFieldState = MutableLiveData<ButtonState>()
    val editableState = mutableStateOf(CouponInputModel())
    val originalState = mutableStateOf(CouponInputModel())

    val deleteResult = MutableLiveData<Event<EditFavouriteResult>>()
    val deleteSelectedEvent = MutableLiveData<Event<EditFavouriteNavigation>>()

    override fun requestDismiss() {
        onDismiss()
    }

    /**
     * Builds the toolbar save button, with enabled passed as false while a save runs or after the
     * name fails validation.
     */
    fun buildSaveAction(enabled: Boolean): ActionableTextModel {
        return ActionableTextModel(
            StringResources.getString(this, R.string.generic_menu_save),
            enabled,
            SaveChangesReference(this)
        )
    }

    fun updateName(s: String?) {
        // A null name leaves the favourite untouched but still sets the field text to null and
        // clears its error.
        if (s != null) {
            this.selectedFavourite?.name = s
        }
        editableState.value = editableState.value.copy(
            text = s,
            errorMessage = null
        )
    }

    fun refresh() {
        this.viewModelScope.launch(Dispatchers.IO) {
            this@EditFavouriteViewModel.userRequestUseCase.track(EditFavouriteViewedEvent)
        }
    }

    class SaveChangesReference(val viewModel: EditFavouriteViewModel) : () -> Unit {

        override fun invoke() {
            val favourite = viewModel.selectedFavourite
            if (favourite != null) {
                viewModel.updateVisibility(2)
                val screenState = viewModel.screenState
                val value = screenState.value
                // Swaps in a disabled save action while saving. If no toolbar model is set yet,
                // this posts null.
                screenState.postValue(value?.copy(toolbarAction = viewModel.buildSaveAction(false)))
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    if (viewModel.saveFavouriteUseCase.saveFavourite(favourite) is ActionResult.Idle) {
                        viewModel.onSave()
                    }
                }.invokeOnCompletion {
                    viewModel.updateVisibility(0)
                }
            }
        }
    }

}
