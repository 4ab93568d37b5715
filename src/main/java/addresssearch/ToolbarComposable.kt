package addresssearch

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.deliveryorder.model.ToolbarModel
import app.theme.AppDimens

/** The address screen's toolbar: its navigation icon (the way back), its title, and at its end its action as a text that runs it when tapped. */
@Composable
fun ToolbarComposable(model: State<ToolbarModel?>) {
    val toolbar = model.value ?: return
    Row(verticalAlignment = Alignment.CenterVertically) {
        toolbar.toolbarNavigationIconModel?.let { icon ->
            Image(
                painterResource(icon.resourceId), icon.contentDescription,
                modifier = (icon.onClick?.let { Modifier.clickable(onClick = it) } ?: Modifier).padding(AppDimens.dimen12),
            )
        }
        toolbar.title?.let { Text(it) }
        Spacer(Modifier.weight(1f))
        toolbar.toolbarAction?.let { action ->
            Text(action.text, Modifier.clickable(enabled = action.enabled, onClick = action.onClick).padding(AppDimens.dimen12))
        }
    }
}
