package app.deliveryorder.model

import androidx.annotation.DrawableRes

/** An action of a row of buttons: its icon, its text, how it is set up and what it does. */
data class ActionItem(
    @DrawableRes val icon: Int,
    val text: String,
    val config: ActionItemConfig,
    val onClick: () -> Unit,
)

/** How an action of a row of buttons is set up: whether it may be pressed. */
data class ActionItemConfig(val enabled: Boolean = true)
