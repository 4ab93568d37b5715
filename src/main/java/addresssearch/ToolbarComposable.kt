package addresssearch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.deliveryorder.model.ToolbarModel

/** The address screen's toolbar: its title, and its action as a text that runs it when tapped. */
@Composable
fun ToolbarComposable(model: State<ToolbarModel?>) {
    val toolbar = model.value ?: return
    Row {
        toolbar.title?.let { Text(it) }
        toolbar.toolbarAction?.let { action ->
            Text(action.text, Modifier.clickable(enabled = action.enabled, onClick = action.onClick))
        }
    }
}
