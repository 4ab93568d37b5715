/*
 * Toolbar display state in which the title, subtitle, navigation icon, action and color are each
 * optional and default to null.
 */
package app.deliveryorder.model

import androidx.compose.ui.graphics.Color
import app.ui.components.ActionableTextModel
import app.ui.components.IconModel

data class ToolbarModel(
    val title: String? = null,
    val subtitle: String? = null,
    val toolbarNavigationIconModel: IconModel? = null,
    val toolbarAction: ActionableTextModel? = null,
    val color: Color? = null
)
