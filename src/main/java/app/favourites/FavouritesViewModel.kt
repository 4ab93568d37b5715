package app.favourites

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.repository.StateRepositoryImpl
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.passengerapp.presentation.base.BaseFlowViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Abstract base for favourites screens; subclasses decide what fills the favourites LiveData.
 */
abstract class FavouritesViewModel(
    application: Application,
    stateRepository: StateRepositoryImpl,
    baseViewModelCoroutine: Function2<CoroutineScope, Continuation<Unit?>?, Any?>?
) :
    BaseFlowViewModel(application, stateRepository, baseViewModelCoroutine) {
    /**
     * Holds a nullable value, so observers must handle null.
     */
    val favourites = MutableLiveData<DomainFavourite?>()
}
