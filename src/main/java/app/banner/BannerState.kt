package app.banner

import androidx.annotation.DrawableRes
import java.time.ZonedDateTime

/** What a banner shows: an icon, or an image from the web that falls back to an icon (onError). */
sealed interface BannerContent {
    val contentDescription: String
}

data class IconBannerContent(override val contentDescription: String, @DrawableRes val icon: Int) : BannerContent

data class ImageBannerContent(override val contentDescription: String, val url: String, val onError: () -> Unit) : BannerContent

/** A banner of the pickup sheet and what a tap on it does; isImage when its content is an image. */
data class BannerState(val content: BannerContent, val isImage: Boolean = false, val onClick: () -> Unit)

/** The banner that asks to rate the ride of pickupTime: a tap opens the rating, onDismiss drops it. */
data class RatingBannerState(val pickupTime: ZonedDateTime, val onClick: () -> Unit, val onDismiss: () -> Unit)
