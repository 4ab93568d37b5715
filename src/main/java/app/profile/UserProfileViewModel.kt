package app.profile

import app.accessibility.toAccessibleText
import account.DeleteAccountResult
import account.UserRepository
import android.app.Application
import android.telephony.PhoneNumberUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.TrackAnalyticsEventUseCase
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ToolbarModel
import app.di2.CommunicationLanguageFunction
import app.di2.DismissProfileReference
import app.di2.GoToEditNamesRef
import app.di2.GoToUserEmailEntryRef
import app.dialog2.DeleteAccountInProgressError
import app.dialog2.GenericDialogErrorEvent
import app.session.logout.LogoutUseCase
import app.ui.components.IconModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.BaseViewModel
import communication.FetchCommunicationLanguagesUseCase
import events.AccountDeleteFailedEvent
import events.AccountDeletedEvent
import events.ProfileRefreshEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zenrovio.ZenroVioUseCase
import payment2.PatternCheck
import phone.PhoneRepository
import app.extensions.getString
import result.DataResult
import account.UserAccount
import utils.CoroutineUtils
import app.network.Event
import java.util.Locale

/**
 * [UserProfileViewModel] represents the view model of the user profile screen
 * @param application the injected [Application] context
 * @param loginRepository the injected [ZenroVioUseCase] repository
 * @param profileRepository the injected [LogoutUseCase] repository
 * @param useCase the injected [TrackAnalyticsEventUseCase] for analytic events tracking
 * @param phoneRepository the injected [PhoneRepository] for email confirmation
 * @param localeChecker the injected [PatternCheck] used to validate locale
 * @param settingsRepository the injected [FetchCommunicationLanguagesUseCase]
 * @param userRepository the injected [UserRepository] used to delete the account
 * @param onEditName the injected [GoToEditNamesRef] to navigate to edit mode
 * @param onEditEmail the injected [GoToUserEmailEntryRef] to navigate to edit mode
 * @param onEditLanguage the injected [CommunicationLanguageFunction] to navigate to edit mode
 * @param onBack the injected [DismissProfileReference] to navigate back
 */
class UserProfileViewModel(
        application: Application,
        private val loginRepository: ZenroVioUseCase,
        internal val profileRepository: LogoutUseCase,
        internal val useCase: TrackAnalyticsEventUseCase,
        private val phoneRepository: PhoneRepository,
        private val localeChecker: PatternCheck,
        private val settingsRepository: FetchCommunicationLanguagesUseCase,
        private val userRepository: UserRepository,
        private val onEditName: GoToEditNamesRef,
        private val onEditEmail: GoToUserEmailEntryRef,
        private val onEditLanguage: CommunicationLanguageFunction,
        private val onBack: DismissProfileReference,
) : BaseViewModel(application) {

    val toolbar = MutableLiveData<ToolbarModel>().apply {
        value = ToolbarModel(
                title = toAccessibleText(getString(R.string.profile_screen_title)),
                toolbarNavigationIconModel = IconModel(
                        resourceId = R.drawable.ic_arrow_left,
                        onClick = { requestDismiss2() }
                ))
    }

    val userFields = MutableLiveData<List<CouponInputModel>>()

    /**
     * Dismiss current screen
     */
    override fun requestDismiss2() {
        onBack()
    }

    /**
     * Deletes the user account, tracks the outcome and posts an error dialog event when it fails.
     */
    fun deleteAccount() {
        // Deletion runs on the main-thread scope; postValue is still used, so the dialog event is
        // delivered on the main thread either way.
        viewModelScope.launch {
            // Perform the account deletion request
            when (userRepository.deleteAccount()) {
                is DeleteAccountResult.Success -> useCase.track(AccountDeletedEvent)
                is DeleteAccountResult.InProgress -> {
                    useCase.track(AccountDeleteFailedEvent)
                    secondUnitEvent.postValue(Event(DeleteAccountInProgressError))
                }
                is DeleteAccountResult.Failure -> {
                    useCase.track(AccountDeleteFailedEvent)
                    secondUnitEvent.postValue(Event(GenericDialogErrorEvent()))
                }
            }
        }
    }

    /**
     * This function takes as parameter a [DataResult] <([UserDetails]) and shows the user content
     * or the error state based on this parameter.
     * @param result the actual [DataResult] <([UserDetails])
     * @param languages the available communication languages
     */
    private suspend fun displayUserContent(result: DataResult<UserAccount>, languages: List<Locale>) {
        // Visibility codes used by this screen: 0 is content, 1 is error, 2 is loading.
        when (result) {
            is DataResult.Success -> {
                // Fields are posted before the content state is shown, so the list is already
                // queued when it becomes visible.
                displayUserContentFields(result.data, languages)
                // content state
                updateVisibility(0)
            }
            is DataResult.Error -> {
                // error state
                updateVisibility(1)
            }
        }
    }

    /**
     * This function takes as parameter a [UserDetails], populates a list of [CouponInputModel] and posts
     * the data to the `userFields` LiveData object
     * @param data the actual [UserDetails]
     * @param languages the available communication languages
     */
    private suspend fun displayUserContentFields(data: UserAccount, languages: List<Locale>) {
        // The name row always comes first, followed by phone, email and, when the checks below
        // allow it, the communication language.
        val userContentFields = ArrayList<CouponInputModel>()
        userContentFields.add(
                CouponInputModel(
                        title = getString(R.string.profile_screen_label_name),
                        value = data.profile.firstName + " " + data.profile.lastName,
                        accessibilityDefinition = toAccessibleText(getString(R.string.profile_screen_label_name)),
                        onClick = onEditName
                )
        )
        userContentFields.addAll(getUserFields(data, languages))

        // The whole list is replaced at once, so on every resume the screen gets a freshly built
        // list.
        userFields.postValue(userContentFields)
    }

    /**
     * This function takes as parameter a [UserDetails] and returns a list of [CouponInputModel]
     * with user data
     * @param user the actual [UserDetails]
     * @param languages the available communication languages
     * @return a [List] of [CouponInputModel] with user data
     */
    private suspend fun getUserFields(user: UserAccount, languages: List<Locale>): List<CouponInputModel> {
        val userFieldsList = ArrayList<CouponInputModel>()
        val phoneLabel = getString(R.string.profile_screen_label_phoneNumber)
        // If normalizing leaves nothing, the raw stored number is shown unchanged instead of an
        // empty formatted string.
        val phone = user.profile.phone.let {
            val normalizedNumber = PhoneNumberUtils.normalizeNumber(it)
            if (normalizedNumber.isNotEmpty()) {
                // Formatting follows the device's default region, not the user's locale, so the
                // same number can read differently on different devices.
                PhoneNumberUtils.formatNumber(normalizedNumber, Locale.getDefault().country)
            } else it
        }
        userFieldsList.add(
                CouponInputModel(
                        title = phoneLabel,
                        value = phone,
                        accessibilityDefinition = toAccessibleText(getString(R.string.profile_screen_label_phoneNumber))
                )
        )
        val emailLabel = getString(R.string.profile_screen_label_email)
        // The invoice-by-email tip appears only when no email is stored, together with the
        // add-email prompt in place of the value.
        val emailTipLabel = if (user.profile.email.isEmpty()) {
            getString(R.string.profile_screen_text_invoiceByEmail)
        } else {
            null
        }
        val email = user.profile.email.ifEmpty {
            getString(R.string.profile_screen_button_addEmail)
        }
        // isEmailConfirmed returns null when its request fails, and then no icon is shown; it is
        // never treated as unconfirmed.
        val defaultIcon = when (isEmailConfirmed()) {
                true -> IconModel(
                        resourceId = R.drawable.ic_confirm,
                        contentDescription = getString(R.string.profile_screen_email_verified_value_accessibility)
                )
                false -> IconModel(
                        resourceId = R.drawable.ic_warning,
                        contentDescription = getString(R.string.profile_screen_email_not_verified_value_accessibility)
                )
                null -> null
            }
        userFieldsList.add(
                CouponInputModel(
                        title = emailLabel,
                        helperText = emailTipLabel,
                        value = email,
                        accessibilityDefinition = toAccessibleText(getString(R.string.profile_screen_label_email)),
                        defaultIcon = defaultIcon,
                        onClick = onEditEmail
                )
        )

        val userLocale = user.profile.locale
        val defaultLanguage = userLocale?.toLanguageTag() ?: ""

        // An absent locale becomes an empty tag, so the language row depends on whether the
        // pattern accepts an empty string; it is shown only when the tag matches and some
        // available language agrees with it.
        if (localeChecker.matches(defaultLanguage)) {
            // A language counts when its full tag matches, or when only the language part matches,
            // so a user locale with a region still finds a language offered without one. The null
            // checks keep a missing user locale from matching anything.
            val hasAdminLocale = languages.any {
                (it.toLanguageTag() == userLocale?.toLanguageTag() && userLocale?.toLanguageTag() != null) ||
                        (it.language == userLocale?.language && userLocale?.language != null)
            }
            if (hasAdminLocale) {
                val languageLabel = getString(R.string.profile_screen_label_communicationLanguage)
                // The display name is built only from the user's own locale, not from the matching
                // available language.
                val language = userLocale?.let { CoroutineUtils.displayName(it) }

                userFieldsList.add(
                        CouponInputModel(
                                title = languageLabel,
                                value = language,
                                accessibilityDefinition = toAccessibleText(getString(R.string.profile_screen_label_communicationLanguage)),
                                onClick = onEditLanguage
                        )
                )
            }
        }
        return userFieldsList
    }

    /**
     * Asks the [PhoneRepository] whether the email is confirmed
     * @return a [Boolean] for email confirmation, or null when the request fails
     */
    private suspend fun isEmailConfirmed() = when (val result = phoneRepository.isEmailConfirmed()) {
        is DataResult.Success ->
            result.data
        is DataResult.Error ->
            null
    }

    /**
     * Refreshes this screen: tracks the refresh, shows the loading state and loads the user.
     */
    override fun onResumed() {
        // Both launches use Dispatchers.IO, so LiveData writes reached from them must use
        // postValue; setValue off the main thread throws.
        val dispatcher = Dispatchers.IO
        // Tracking runs in its own coroutine so a slow or failing analytics call never delays or
        // cancels the user load below.
        viewModelScope.launch(dispatcher) { useCase.track(ProfileRefreshEvent) }
        // loading state
        updateVisibility(2)
        // The account is fetched before the languages, and both must finish before anything is
        // shown; until then the loading state set above stays visible.
        viewModelScope.launch(dispatcher) {
            // Perform the get user request
            displayUserContent(loginRepository.zenroVio(forceRefresh = true), settingsRepository.fetchCommunicationLanguages())
        }
    }
}
