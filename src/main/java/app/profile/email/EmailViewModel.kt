/*
 * Holds the email screen's state as Compose state and LiveData, and turns user actions into
 * updates of it. Typing runs through onEmailChanged, which validates the text and enables saving
 * only for a valid value that differs from the saved one. Each resume tracks an event and reloads
 * the email, and checkVerification decides the banner and whether resend stays visible. The save
 * and resend callbacks mark their button as loading, then finish in coroutines that update the
 * same LiveData.
 */
package app.profile.email

import app.analytics.DelegatingAnalyticsEventUseCase
import analyticsevents.EmailResendEvent
import analyticsevents.NotVerifiedEvent
import analyticsevents.VerifiedEvent
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.trackSuspend
import com.belronex.passengerapp.presentation.base.trackAsync
import app.ui.components.CellModel
import app.ui.components.IconModel
import components.BannerLevel
import components.BannerState
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.ToolbarModel
import app.di2.GoBackToUserProfileTertiaryAdapter
import app.di2.UserProfileBackRef
import app.user.UserRepositoryProvider
import app.accessibility.toAccessibleText
import resources.StringResources
import result.DataResult
import sendemailverification.SendEmailVerificationUseCaseImpl
import app.theme.AppDimens
import app.email.UpdateEmailUseCaseImpl
import user.User2
import app.validation.StringValidatorImpl
import verification.VerificationStatusUseCaseImpl

/**
 * The two trailing collaborators are invoked as plain functions: onSaveSuccess after a successful
 * save, onDismiss when the screen is closed.
 */
internal class EmailViewModel(application: Application, val emailRepository: StringValidatorImpl, userRepository: UserRepositoryProvider, val emailVerifier: UpdateEmailUseCaseImpl, val verificationStatusUseCase: VerificationStatusUseCaseImpl, val eventChannel: DelegatingAnalyticsEventUseCase, val navigator: SendEmailVerificationUseCaseImpl, val onSaveSuccess: GoBackToUserProfileTertiaryAdapter, val onDismiss: UserProfileBackRef) : BaseViewModel(application) {
	val profileRepository: UserRepositoryProvider
	/**
	 * Null means no banner; checkVerification sets it or clears it, and an error from the status
	 * check also clears it.
	 */
	val alertState = mutableStateOf<BannerState?>(null)
	/**
	 * Initialised before the init block runs, with callbacks that route both typing and clearing
	 * back into onEmailChanged.
	 */
	val emailFieldState = mutableStateOf(CouponInputModel(onTextChange = EmailInputHandler(this), clearText = ClearEmailAction(this)))
	val toolbarState = MutableLiveData<ToolbarModel>()
	val resendState = MutableLiveData<ButtonState>()
	val saveState = MutableLiveData<ButtonState>()
	/**
	 * Stays null until set elsewhere; while it is null, onEmailChanged records nothing here and
	 * treats any valid text as a change, so save is enabled.
	 */
	var emailInfo: User2? = null
	
	init {
		profileRepository = userRepository
		toolbarState.value = ToolbarModel(
			title = toAccessibleText(StringResources.getString(this, R.string.profile_screen_label_email)),
			toolbarNavigationIconModel = IconModel(resourceId = R.drawable.ic_arrow_left, onClick = DismissFunction(this))
		)
		resendState.value =
			ButtonState(text = StringResources.getString(this, R.string.addEmail_screen_button_resendVerificationEmail), isLoading = false, enabled = true, onClick = ResendEmailFunction(this))
		// Save starts disabled; only onEmailChanged enables it, once the text validates and
		// differs from the saved email.
		saveState.value =
			ButtonState(text = StringResources.getString(this, R.string.generic_save), isLoading = false, enabled = false, onClick = SaveEmailFunction(this))
	}
	
	// Shows a banner telling whether the saved email has been verified.
	suspend fun checkVerification(userInfo: User2) {
		when (val result = verificationStatusUseCase.check()) {
			is DataResult.Success -> {
				val isVerified = result.data
				// The event is tracked before the saved-email check, so it is sent even when no
				// email is saved.
				trackSuspend(eventChannel, if (isVerified) VerifiedEvent else NotVerifiedEvent)
				// Without a saved email no banner is shown, whatever the status.
				if (userInfo.savedEmail.isNotEmpty()) {
					if (!isVerified) {
						alertState.value = BannerState(
							cell = CellModel(
								title = StringResources.getString(this, R.string.addEmail_screen_text_notVerified),
								subtitle = StringResources.getString(this, R.string.addEmail_screen_text_notVerifiedDetails)
							), level = BannerLevel.Alert
						)
					} else {
						alertState.value = BannerState(
							cell = CellModel(
								title = StringResources.getString(this, R.string.addEmail_screen_label_verified),
								endIcon = IconModel(
									resourceId = R.drawable.ic_confirm,
									size = AppDimens.dimen66,
									contentDescription = StringResources.getString(this, R.string.profile_screen_email_verified_value_accessibility)
								)
							), level = BannerLevel.Info
						)
						// The resend button is hidden only in the verified case, and nothing in
						// this class shows it again; postValue applies the change later on the
						// main thread.
						resendState.postValue(resendState.value?.copy(isVisible = false))
					}
				} else {
					alertState.value = null
				}
			}

			is DataResult.Error -> {
				alertState.value = null
			}
		}
	}
	
	fun onEmailChanged(value: String) {
		emailFieldState.value = emailFieldState.value.copy(text = value, value = value)
		// The typed value is mirrored into emailInfo, while savedEmail stays the reference for
		// deciding whether anything changed.
		emailInfo?.email = value
		// setValue is used, so this must run on the main thread, as it does when called from the
		// field callbacks.
		when (val result = emailRepository.validate(value)) {
			is DataResult.Success -> saveState.setValue(saveState.value?.copy(enabled = emailInfo?.savedEmail != value))
			is DataResult.Error -> saveState.setValue(saveState.value?.copy(enabled = false))
		}
	}
	
	/** The verification e-mail is on its way: resending ends, and is offered once a visit. */
	fun onEmailResent() {
		// postValue lets this be called off the main thread.
		resendState.postValue(resendState.value?.copy(isLoading = false, enabled = false))
	}

	override fun requestDismiss() {
		onDismiss()
	}
	
	/**
	 * Tracked each time the screen resumes, not once per creation; the e-mail and its verification are loaded again.
	 */
	override fun onResumed() {
		trackAsync(eventChannel, EmailResendEvent)
		// Launched in viewModelScope, so the reload is cancelled when the view model is cleared.
		viewModelScope.launch { loadEmailSuspend() }
	}
}
