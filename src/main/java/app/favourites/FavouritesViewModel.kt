/*
 * Base for the favourites screens; it publishes the current favourite, or null, as LiveData on top
 * of BaseFlowViewModel.
 */
package app.favourites

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.model2.UiAction
import app.repository.StateRepositoryImpl
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.passengerapp.presentation.base.BaseFlowViewModel

abstract class FavouritesViewModel(
    application: Application,
    stateRepository: StateRepositoryImpl,
    baseViewModelCoroutine: (suspend (UiAction?) -> Unit)?
) :
    BaseFlowViewModel(application, stateRepository, baseViewModelCoroutine) {
    val favourites = MutableLiveData<DomainFavourite?>()
}
