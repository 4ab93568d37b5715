package app.deliveryorder.model

import androidx.annotation.DrawableRes

/** A banner's text and icon. */
data class BannerContent(
    val title: String?,
    @DrawableRes val iconResId: Int,
)
