package app.deliveryorder.model

import androidx.annotation.DrawableRes

/**
 * The badge a menu item or banner carries: nothing shows until it is known; then its provider text,
 * or else its intelligence icon.
 */
data class ModelInfo(
    val isKnown: Boolean = false,
    val provider: String? = null,
    @DrawableRes val intelligence: Int? = null,
)
