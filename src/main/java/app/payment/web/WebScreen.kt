/*
 * Renders the shell of a web payment screen: a coloured full-screen column with top spacing, a
 * toolbar, an optional loading indicator and caller-supplied content. WebScreen observes the view
 * model's LiveData and passes plain values to the private WebScreenContent, which holds no state
 * of its own.
 */
package app.payment.web

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.deliveryorder.model.ToolbarModel
import app.theme.AppDimens
import app.theme.AppTheme
import app.ui.LoadingIndicator
import app.ui.ToolbarHeader

@Composable
fun WebScreen(viewModel: WebScreenViewModel, content: (@Composable () -> Unit)?, onBack: () -> Unit) {
    // Until the LiveData emits, the loading indicator stays hidden and the toolbar uses a default
    // ToolbarModel.
    val stateTwoVisible by viewModel.stateTwoVisible.observeAsState(false)
    val webState by viewModel.webState.observeAsState(ToolbarModel())
    AppTheme {
        WebScreenContent(stateTwoVisible, webState, viewModel.backgroundColor, content, onBack)
    }
}

@Composable
private fun WebScreenContent(
    loading: Boolean,
    toolbarModel: ToolbarModel,
    progressColor: Int,
    content: (@Composable () -> Unit)?,
    onBack: () -> Unit
) {
    // progressColor is a colour resource id, resolved once so the column and the toolbar share one
    // colour.
    val surfaceColor = colorResource(progressColor)
    Column(modifier = Modifier.fillMaxSize().background(surfaceColor)) {
        Spacer(modifier = Modifier.height(AppDimens.topSpacing))
        // The toolbar takes the screen colour and its navigation icon closes the screen.
        val navigationIcon = toolbarModel.toolbarNavigationIconModel
        // If the model has no navigation icon, none is shown, because onBack is only attached to
        // an existing icon.
        ToolbarHeader(
            toolbarModel.copy(
                toolbarNavigationIconModel = navigationIcon?.copy(onClick = onBack),
                color = surfaceColor
            )
        )
        if (loading) {
            LoadingIndicator(
                modifier = Modifier
                    .padding(vertical = AppDimens.loadingVerticalPadding)
                    .align(Alignment.CenterHorizontally)
            )
        }
        // Content is drawn below the indicator, so it moves down while loading is shown.
        content?.invoke()
    }
}
