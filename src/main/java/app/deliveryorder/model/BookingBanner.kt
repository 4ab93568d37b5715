package app.deliveryorder.model

/** A banner over the home screen: its content, what a tap does and what its close button does. */
data class BookingBanner(
    val content: BannerContent,
    val action: (() -> Unit)? = null,
    val closeButtonAction: (() -> Unit)? = null,
    val userModel: ModelInfo = ModelInfo(),
)
