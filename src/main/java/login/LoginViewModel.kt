/*
 * Drives the login screen and the return from the sign-in redirect. initialise sets the welcome
 * title and reads the saved state. That state either shows a session-expired dialog, opens a store
 * URL, does nothing, or starts requestLogin when it is not a success. requestLogin and onRedirect
 * call the login use case and report problems by posting an Event to unitEvent, which the screen
 * turns into a dialog. Every dialog from onRedirect gets requestLogin as its retry. A completed
 * redirect runs loginAction, and a finished one calls onFinished.
 */
package login

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.TrackAnalyticsEventUseCase
import app.analytics.login.LoginScreenResumedEvent
import app.analytics.login.SessionExpiredDismissedEvent
import app.dialog2.CorporationDoesNotExistError
import app.dialog2.GenericDialogErrorEvent
import app.dialog2.RetryableLoginError
import app.dialog2.SessionExpiredError
import app.dialog2.TooManyAttemptsError
import app.extensions.getString
import app.network.Event
import app.model2.UiAction
import app.repository.StateRepository
import auth.LoginResult
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.trackAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import login2.LoginUseCase
import result.DataResult

class LoginViewModel(
    application: Application,
    private val loginRepository: LoginUseCase,
    private val loginAction: suspend () -> Unit,
    private val userSession: StateRepository,
    private val analytics: TrackAnalyticsEventUseCase,
    private val onOpenUrl: (String) -> Unit,
    private val onFinished: () -> Unit
) : BaseViewModel(application) {

    val welcomeTitle = MutableLiveData<String>()

    fun initialise() {
        // The app name is read first because it fills the placeholder in the title string.
        val appName = getString(R.string.app_name)
        welcomeTitle.postValue(getString(R.string.welcome_screen_title, appName))
        // The local value shadows the constructor property from here on; the right-hand side still
        // reads the property, because the local is not yet in scope in its own initialiser.
        val userSession = userSession.observeState()

        if (userSession is DataResult.Success) {
            when (val uiAction = userSession.data) {

                is UiAction.Acknowledged -> {
                    // Dismissing the dialog only logs analytics, while the positive button starts
                    // a fresh authorization.
                    val dialogEvent = SessionExpiredError(
                        onDismiss = { trackAsync(analytics, SessionExpiredDismissedEvent) },
                        onPositiveClick = { requestLogin() }
                    )
                    unitEvent.postValue(Event(dialogEvent))
                }

                is UiAction.DeprecationNotice -> {
                    onOpenUrl(uiAction.storeUrl)
                }

                is UiAction.BookingRating,
                is UiAction.ElnoVia,
                UiAction.Dismissed,
                is UiAction.CreateFavourite,
                is UiAction.EditFavourite -> {
                    //do nothing extra
                }
                is UiAction.PrebookingPaymentAuthorization -> {
                    // do nothing
                }

            }
        } else {
            // Any non-success state is treated as having no session, so authorization starts
            // straight away.
            requestLogin()
        }

    }

    fun requestLogin() {
        // This runs on the IO dispatcher, so the results reach LiveData through postValue.
        viewModelScope.launch(Dispatchers.IO) {
            // Every call waits one second before asking for authorization.
            delay(1000)
            // Only Authorized is silent; every other result makes the screen visible and shows the
            // generic dialog.
            when (loginRepository.requestAuthorization()) {
                is LoginResult.Authorized -> {
                    // do nothing
                }
                else -> {
                    updateVisibility(View.VISIBLE)
                    // This dialog is built without the requestLogin retry callback that the
                    // dialogs in onRedirect receive.
                    unitEvent.postValue(Event(GenericDialogErrorEvent()))
                }
            }
        }
    }

    fun onRedirect(intent: Intent?) {
        // viewModelScope runs on the main dispatcher, so loginAction is invoked on the main
        // thread.
        viewModelScope.launch {
            val loginResult = loginRepository.redirect(intent)

            when (loginResult) {
                is LoginResult.Completed -> {
                    // Shows state two (the loader) before loginAction runs.
                    updateVisibility(2)
                    loginAction.invoke()
                }

                else -> {
                    updateVisibility(View.VISIBLE)

                    // Finished is captured before the dialog is chosen because it maps to no
                    // dialog but has its own callback.
                    val finished = loginResult is LoginResult.Finished
                    // For example, Rejected gives finished false and a RetryableLoginError, which
                    // is posted. Ignored gives null, so the screen only becomes visible, with no
                    // dialog and no callback.
                    val dialogError = when (loginResult) {
                        is LoginResult.Finished,
                        is LoginResult.Ignored -> null
                        is LoginResult.TooManyAttempts -> TooManyAttemptsError(::requestLogin)
                        is LoginResult.Rejected -> RetryableLoginError(::requestLogin)
                        is LoginResult.Unavailable -> CorporationDoesNotExistError(::requestLogin)
                        else -> GenericDialogErrorEvent(::requestLogin)
                    }

                    // Finished takes precedence, so onFinished runs and no dialog is posted.
                    if (finished) {
                        onFinished()
                    } else if (dialogError != null) {
                        unitEvent.postValue(Event(dialogError))
                    }
                }
            }
        }
    }

    override fun onResumed() {
        // Each resume logs the event and resets the state to View.VISIBLE, replacing the state 2
        // that a completed redirect set.
        trackAsync(analytics, LoginScreenResumedEvent)
        updateVisibility(View.VISIBLE)
    }
}
