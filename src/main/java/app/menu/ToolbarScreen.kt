/*
 * Lays out a themed screen with a toolbar header on top and the caller's content below it, both
 * inside one column.
 */
package app.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.deliveryorder.model.ToolbarModel
import app.theme.AppDimens
import app.theme.AppTheme
import app.ui.ToolbarHeader

@Composable
fun ToolbarScreen(
    toolbarModel: ToolbarModel,
    content: @Composable () -> Unit,
) {
    AppTheme {
        // Both insets pad the whole column, so the header and the content stay clear of the status
        // and navigation bars.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding(),
        ) {
            ToolbarHeader(toolbarModel)
            // A fixed gap of AppDimens.dimen64 separates the header from the content.
            Spacer(Modifier.height(AppDimens.dimen64))
            content()
        }
    }
}
