package app.deliveryorder.model

import app.ui.components.IconModel

/** An action a sheet offers on an item: its title and icon, what it does, and its kind. */
data class CardAction(val title: String, val action: () -> Unit, val icon: IconModel? = null, val type: CardActionType)

enum class CardActionType { DELETE }
