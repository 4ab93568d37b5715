package app.deliveryorder.model

import androidx.annotation.DrawableRes

/** What a list shows when it has nothing to show: an icon and its text. */
data class EmptyStateUi(@DrawableRes val icon: Int, val label: String)
