package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** The colour scheme's slots as the pairing code screen calls them. */
class ThemeSlots(private val scheme: AppColorScheme) {
    fun colorSlot02() = scheme.colorSlot02
    fun colorSlot07() = scheme.colorSlot07
    fun colorSlot18() = scheme.colorSlot18
}

@Composable
fun themeColors() = ThemeSlots(LocalAppColorScheme.current)

/** This tree has one colour scheme, which the secondary colours take too. */
@Composable
fun secondaryThemeColors() = ThemeSlots(LocalAppColorScheme.current)

@Composable
fun themeTypography() = AppTheme.typography

val PassengerAppTypography.heading: TextStyle get() = heading3
val PassengerAppTypography.subtitle: TextStyle get() = subHead
