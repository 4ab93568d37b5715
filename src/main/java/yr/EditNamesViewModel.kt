package yr

import android.app.Application
import androidx.lifecycle.viewModelScope
import account.BookingServiceProvider
import app.analytics.DelegatingAnalyticsEventUseCase
import app.di2.GoBackToUserProfileAdapter
import app.di2.GoBackToUserProfileSecondaryAdapter
import app.dialog2.GenericDialogErrorEvent
import app.network.Event
import app.user.UserRepository
import com.belronex.passengerapp.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import result.ActionResult
import result.DataResult
import user.User2
import validation.NameValidator

/**
 * The profile's edit names screen (the user navigator's goToEditNames): the passenger's first and last name, read
 * from their profile, sent to the API on save, after which the profile shows again.
 */
class EditNamesViewModel(
    application: Application,
    private val nameValidator: NameValidator,
    private val userRepositoryProvider: UserRepository,
    private val bookingService: BookingServiceProvider,
    @Suppress("unused") private val analytics: DelegatingAnalyticsEventUseCase,
    private val onBack: GoBackToUserProfileAdapter,
    private val onSaved: GoBackToUserProfileSecondaryAdapter,
) : BaseViewModel(application) {

    val firstName = MutableStateFlow("")
    val lastName = MutableStateFlow("")
    private var user: User2? = null

    /** Loads the names once: a later resume keeps what the passenger typed. */
    override fun onResumed() {
        if (user != null) return
        viewModelScope.launch {
            (userRepositoryProvider.fetchUser(false) as? DataResult.Success)?.data?.let {
                user = it
                firstName.value = it.firstName
                lastName.value = it.lastName
            }
        }
    }

    /** Save is offered once both names are valid. */
    fun canSave() = nameValidator.validate(firstName.value.trim(), lastName.value.trim())

    fun save() {
        val current = user ?: return
        viewModelScope.launch {
            val changed = current.copy(firstName = firstName.value.trim(), lastName = lastName.value.trim())
            when (bookingService.submit(changed, current.id)) {
                is ActionResult.Idle -> onSaved()
                is ActionResult.Failure -> unitEvent.postValue(Event(GenericDialogErrorEvent()))
            }
        }
    }

    override fun requestDismiss() = onBack()
}
