/*
 * Immutable description of one menu row: icon, label, badge info, visibility flag and an optional
 * click callback.
 */
package app.menu2

import app.deliveryorder.model.ModelInfo
import app.ui.components.IconModel

data class MenuItemModel(
    val icon: IconModel,
    val text: String,
    val badge: ModelInfo = ModelInfo(),
    val isVisible: Boolean = true,
    val onClick: (() -> Unit)? = null
)
