package app.deliveryorder.model

import app.ui.components.IconModel

/** An action the favourite actions sheet offers on a favourite: its label, what it does, its icon and its kind. */
data class FavouriteAction(val label: String, val handler: () -> Unit, val icon: IconModel? = null, val type: FavouriteActionType)

enum class FavouriteActionType { EDIT, DELETE }
