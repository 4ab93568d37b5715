package app.theme

import androidx.compose.ui.text.TextStyle

/**
 * Thirteen text roles; every one must be given, since none has a default.
 */
data class PassengerAppTypography(
    val display1: TextStyle,
    val display2: TextStyle,
    val display3: TextStyle,
    val display4: TextStyle,
    val heading1: TextStyle,
    val heading2: TextStyle,
    val heading3: TextStyle,
    val heading4: TextStyle,
    val buttonText: TextStyle,
    val subHead: TextStyle,
    val bodyText: TextStyle,
    val caption1: TextStyle,
    val caption2: TextStyle,
) {
    val body get() = bodyText
    /** The styles by weight, as the tip sheet reads them (regular body, medium title). */
    val regular get() = this
    val medium get() = copy(heading1 = heading1.copy(fontWeight = androidx.compose.ui.text.font.FontWeight.Medium))
    val title get() = heading1
    val inputText get() = bodyText
    val counterText get() = caption1
    val caption get() = caption1
    val overline get() = caption2
    val labelStyle get() = caption2
    val captionStyle get() = caption1
    /** The body's roles (a row's title, a value, a notice), under the names the booking rows read. */
    val bodyStyle get() = this
    val titleStyle get() = heading4
    val valueStyle get() = bodyText
    val noticeStyle get() = caption1
}
