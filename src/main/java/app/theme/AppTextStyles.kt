package app.theme

/**
 * Short names for three presets, read once when the object is first used.
 */
object AppTextStyles {
    val displayStyle = TypographyPresets.displayStyle
    val headingStyle = TypographyPresets.headingStyle
    val bodyStyle = TypographyPresets.bodyStyle
}
