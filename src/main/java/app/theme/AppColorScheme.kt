/*
 * Turns a theme's 27 packed colour values into Compose state and names them in two ways: as
 * numbered slots, and as the role names screens read. Role names are getters evaluated on each
 * read, often through other roles, so one slot feeds many of them. Slot 01 alone backs cursor,
 * buttonBackground, accent, primary and link.
 */
package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * Each Long is read as 0xAARRGGBB, with alpha in the top byte. The order of the arguments fixes
 * which slot each value fills.
 */
class AppColorScheme(
    color01: Long,
    color02: Long,
    color03: Long,
    color04: Long,
    color05: Long,
    color06: Long,
    color07: Long,
    color08: Long,
    color09: Long,
    color10: Long,
    color11: Long,
    color12: Long,
    color13: Long,
    color14: Long,
    color15: Long,
    color16: Long,
    color17: Long,
    color18: Long,
    color19: Long,
    color20: Long,
    color21: Long,
    color22: Long,
    color23: Long,
    color24: Long,
    color25: Long,
    color26: Long,
    color27: Long
) {
    /**
     * Each delegate reads a snapshot state, so a composable that reads a slot is tracked for
     * recomposition. Because the slots are vals, they have no setter and keep the values they were
     * constructed with.
     */
    val colorSlot01 by mutableStateOf(Color(color01))
    val colorSlot02 by mutableStateOf(Color(color02))
    val colorSlot03 by mutableStateOf(Color(color03))
    val colorSlot04 by mutableStateOf(Color(color04))
    val colorSlot05 by mutableStateOf(Color(color05))
    val colorSlot06 by mutableStateOf(Color(color06))
    val colorSlot07 by mutableStateOf(Color(color07))
    val colorSlot08 by mutableStateOf(Color(color08))
    val colorSlot09 by mutableStateOf(Color(color09))
    val colorSlot10 by mutableStateOf(Color(color10))
    val colorSlot11 by mutableStateOf(Color(color11))
    val colorSlot12 by mutableStateOf(Color(color12))
    val colorSlot13 by mutableStateOf(Color(color13))
    val colorSlot14 by mutableStateOf(Color(color14))
    val colorSlot15 by mutableStateOf(Color(color15))
    val colorSlot16 by mutableStateOf(Color(color16))
    val colorSlot17 by mutableStateOf(Color(color17))
    val colorSlot18 by mutableStateOf(Color(color18))
    val colorSlot19 by mutableStateOf(Color(color19))
    val colorSlot20 by mutableStateOf(Color(color20))
    val colorSlot21 by mutableStateOf(Color(color21))
    val colorSlot22 by mutableStateOf(Color(color22))
    val colorSlot23 by mutableStateOf(Color(color23))
    val colorSlot24 by mutableStateOf(Color(color24))
    val colorSlot25 by mutableStateOf(Color(color25))
    val colorSlot26 by mutableStateOf(Color(color26))
    val colorSlot27 by mutableStateOf(Color(color27))

    /**
     * Getters cover only 15 slots (01–13, 18 and 22). Slots 14–17, 19–21 and 23–27 can be read
     * only through their public colorSlot properties.
     */
    val getColorSlot01: Color
        get() = colorSlot01
    val getColorSlot02: Color
        get() = colorSlot02
    val getColorSlot03: Color
        get() = colorSlot03
    val getColorSlot04: Color
        get() = colorSlot04
    val getColorSlot05: Color
        get() = colorSlot05
    val getColorSlot06: Color
        get() = colorSlot06
    val getColorSlot07: Color
        get() = colorSlot07
    val getColorSlot08: Color
        get() = colorSlot08
    val getColorSlot09: Color
        get() = colorSlot09
    val getColorSlot10: Color
        get() = colorSlot10
    val getColorSlot22: Color
        get() = colorSlot22
    val getColorSlot13: Color
        get() = colorSlot13
    val getColorSlot18: Color
        get() = colorSlot18
    val getColorSlot11: Color
        get() = colorSlot11
    val getColorSlot12: Color
        get() = colorSlot12

    /** The names screens use, each reading the slot that plays that part in [AppTheme]'s Material colours. */
    val background: Color get() = colorSlot11
    /**
     * text feeds headline and textPrimary, so all three follow slot 02.
     */
    val text: Color get() = colorSlot02
    /**
     * secondaryText backs textSecondary, labelText and icon, so retargeting it moves all four.
     */
    val secondaryText: Color get() = colorSlot03
    val textSecondary: Color get() = secondaryText
    val textTertiary: Color get() = colorSlot04
    val hint: Color get() = colorSlot04
    /**
     * border backs outline and divider, so all three read slot 05.
     */
    val border: Color get() = colorSlot05
    val error: Color get() = colorSlot18
    val cursor: Color get() = colorSlot01
    val headline: Color get() = text
    val labelTitle: Color get() = textTertiary
    val labelText: Color get() = secondaryText
    /**
     * Resolves through background to slot 11, the same slot that onPrimary reads directly.
     * cardBackground and surface follow the same chain.
     */
    val markerBorder: Color get() = background
    val chevronTint: Color get() = hint
    val textPrimary: Color get() = text
    val icon: Color get() = secondaryText
    /** The tips grid's names: the chosen option's fill and the text on it, and an option's outline. */
    val primary: Color get() = accent
    val onPrimary: Color get() = colorSlot11
    val outline: Color get() = border
    val buttonBackground: Color get() = colorSlot01
    val accent: Color get() = colorSlot01
    val divider: Color get() = border
    val cardBackground: Color get() = background
    val surface: Color get() = cardBackground
    val link: Color get() = accent
}
