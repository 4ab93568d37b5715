/*
 * Renders the About screen as tappable cells for the privacy policy, terms and app feedback, with
 * the app version pinned at the bottom. AboutScreen reads the current AboutScreenState from the
 * view model's state flow and hands plain lambdas to the stateless AboutContent, so the layout
 * never touches the view model itself. Each lambda starts a coroutine in the view model's scope on
 * the IO dispatcher. That coroutine first records an analytics event and then calls the matching
 * navigator with a URL or feedback data taken from the view model's providers.
 */
package about

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewModelScope
import com.ralvirex.taxibooker.lataxis.newcastle.R
import app.text.formatTitle
import app.ui.CellLayout
import app.ui.CellView
import app.ui.SimpleCellColors
import app.ui.SimpleCellHeader
import events.FeedbackClickEvent
import events.PrivacyPolicyClickEvent
import events.TermsClickEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.components.CellModel
import app.ui.components.HeaderCellModel
import app.theme.AppDimens
import app.theme.AppTheme

@Composable
fun AboutScreen(aboutViewModel: AboutViewModel) {
    // collectAsState recomposes this screen whenever the view model updates the flow, so the
    // version text appears once the init coroutine has filled it in; until then it shows the empty
    // default.
    val state = aboutViewModel.stateFlow.collectAsState().value

    AboutContent(
        state.appVersion,
        {
            // Tracking and navigation run one after the other inside one coroutine, so the click
            // event is recorded before the navigator is called; because the job belongs to
            // viewModelScope, it is cancelled if the view model is cleared.
            aboutViewModel.viewModelScope.launch(Dispatchers.IO) {
                aboutViewModel.settingsRepository.track(PrivacyPolicyClickEvent)
                aboutViewModel.privacyPolicyNavigator(aboutViewModel.privacyPolicyUrlProvider.url)
            }
        },
        {
            aboutViewModel.viewModelScope.launch(Dispatchers.IO) {
                aboutViewModel.settingsRepository.track(FeedbackClickEvent)
                // Unlike the two link cells, this passes the provider's state object rather than a
                // URL, matching the navigator's DomainEmail parameter.
                aboutViewModel.feedbackNavigator(aboutViewModel.feedbackDataProvider.state)
            }
        },
        {
            aboutViewModel.viewModelScope.launch(Dispatchers.IO) {
                aboutViewModel.settingsRepository.track(TermsClickEvent)
                aboutViewModel.termsNavigator(aboutViewModel.termsUrlProvider.url)
            }
        }
    )
}

@Composable
fun AboutContent(
    appVersionInfo: String,
    privacyPolicyClick: () -> Unit,
    appFeedbackClick: () -> Unit,
    termsAndConditionsClick: () -> Unit
) {
    Column {
        // weight(1f) gives this inner column all the height left after the version text, which
        // pushes that text to the bottom of the screen.
        Column(modifier = Modifier.weight(1f)) {
            Divider(color = AppTheme.colors.border)
            CellLayout(
                modifier = Modifier
                    .padding(horizontal = AppDimens.dimen21),
                content = {
                    CellView(
                        colors = SimpleCellColors(AppTheme.colors.text, AppTheme.colors.colorSlot03),
                        model = CellModel(
                            title = formatTitle(stringResource(id = R.string.about_screen_button_privacyPolicy)),
                        )
                    )
                },
                onClick = privacyPolicyClick,
            )

            CellLayout(
                modifier = Modifier
                    .padding(horizontal = AppDimens.dimen21),
                content = {
                    CellView(
                        colors = SimpleCellColors(AppTheme.colors.text, AppTheme.colors.colorSlot03),
                        model = CellModel(
                            title = formatTitle(stringResource(id = R.string.terms_and_conditions)),
                        )
                    )
                },
                onClick = termsAndConditionsClick
            )
            Divider(color = AppTheme.colors.border)
            Spacer(Modifier.height(AppDimens.dimen64))
            SimpleCellHeader(
                (HeaderCellModel(
                    column1 = stringResource(id = R.string.give_feedback_menu_title), column2 = null
                )),
                AppTheme.colors.text
            )
            Divider(color = AppTheme.colors.border)
            // The feedback cell adds a subtitle, and unlike the two cells above, its title is not
            // passed through formatTitle.
            CellLayout(
                modifier = Modifier
                    .padding(start = AppDimens.dimen21, end = AppDimens.dimen21),
                content = {
                    CellView(
                        colors = SimpleCellColors(AppTheme.colors.text, AppTheme.colors.colorSlot03),
                        model = CellModel(
                            title = stringResource(id = R.string.give_app_feedback_text),
                            subtitle = stringResource(id = R.string.give_app_feedback_subtitle)
                        )
                    )
                },
                onClick = appFeedbackClick,
            )
            Divider(color = AppTheme.colors.border)
        }

        Text(
            text = appVersionInfo,
            color = AppTheme.colors.text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = AppDimens.dimen21),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyText
        )
    }
}
