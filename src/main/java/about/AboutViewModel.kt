/*
 * Supplies the About screen's state and holds every dependency its click handlers use, exposing
 * them as public properties that AboutScreen calls directly. On creation it records a screen-view
 * analytics event and then writes the version name into the state flow, both on the IO dispatcher.
 * Back dismissal is forwarded to the injected callback.
 */
package about

import app.analytics.DelegatingAnalyticsEventUseCase
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.version.AppVersionProvider
import com.belronex.passengerapp.presentation.base.BaseViewModel
import app.email2.DomainEmail
import events.AboutScreenViewedEvent
import app.feedback.FeedbackEmailProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import links.UrlProvider

class AboutViewModel(
    application: Application,
    val settingsRepository: DelegatingAnalyticsEventUseCase,
    val privacyPolicyNavigator: (url: String) -> Unit,
    val termsNavigator: (url: String) -> Unit,
    val feedbackNavigator: (domainEmail: DomainEmail) -> Unit,
    val privacyPolicyUrlProvider: UrlProvider,
    val termsUrlProvider: UrlProvider,
    val feedbackDataProvider: FeedbackEmailProvider,
    val appVersionProvider: AppVersionProvider,
    val onBackCallback: () -> Unit,
    ) : BaseViewModel(application) {

    val stateFlow = MutableStateFlow(AboutScreenState())

    init {
        viewModelScope.launch(Dispatchers.IO) {
            settingsRepository.track(AboutScreenViewedEvent)
            // update applies the copy atomically, so only appVersion changes and any other field
            // keeps its current value.
            stateFlow.update {
                it.copy(
                    appVersion = appVersionProvider.getVersionName()
                )
            }
        }
    }

    override fun requestDismiss() {
        onBackCallback()
    }
}
