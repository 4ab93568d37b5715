package app.theme

/** The spacing steps, from extra small to extra large. */
object Dimensions {
    val space_xs = AppDimens.dimen10
    val space_s = AppDimens.dimen11
    val space_m = AppDimens.dimen61
    val space_l = AppDimens.dimen12
    val space_xl = AppDimens.dimen14
}
