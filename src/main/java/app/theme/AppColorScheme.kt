package app.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * Takes 27 colours as Long values and wraps each into its own slot.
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
     * Each slot keeps the value it is built with; getters read the slot's current value, so they
     * see any later change to it.
     */
    val colorSlot01 = mutableStateOf(Color(color01))
    val colorSlot02 = mutableStateOf(Color(color02))
    val colorSlot03 = mutableStateOf(Color(color03))
    val colorSlot04 = mutableStateOf(Color(color04))
    val colorSlot05 = mutableStateOf(Color(color05))
    val colorSlot06 = mutableStateOf(Color(color06))
    val colorSlot07 = mutableStateOf(Color(color07))
    val colorSlot08 = mutableStateOf(Color(color08))
    val colorSlot09 = mutableStateOf(Color(color09))
    val colorSlot10 = mutableStateOf(Color(color10))
    val colorSlot11 = mutableStateOf(Color(color11))
    val colorSlot12 = mutableStateOf(Color(color12))
    val colorSlot13 = mutableStateOf(Color(color13))
    val colorSlot14 = mutableStateOf(Color(color14))
    val colorSlot15 = mutableStateOf(Color(color15))
    val colorSlot16 = mutableStateOf(Color(color16))
    val colorSlot17 = mutableStateOf(Color(color17))
    val colorSlot18 = mutableStateOf(Color(color18))
    val colorSlot19 = mutableStateOf(Color(color19))
    val colorSlot20 = mutableStateOf(Color(color20))
    val colorSlot21 = mutableStateOf(Color(color21))
    val colorSlot22 = mutableStateOf(Color(color22))
    val colorSlot23 = mutableStateOf(Color(color23))
    val colorSlot24 = mutableStateOf(Color(color24))
    val colorSlot25 = mutableStateOf(Color(color25))
    val colorSlot26 = mutableStateOf(Color(color26))
    val colorSlot27 = mutableStateOf(Color(color27))

    /**
     * Getters exist only for slots 01 to 13, 18 and 22, and not in number order; the other slots
     * are reachable only through their colorSlot property.
     */
    val getColorSlot01: Color
        get() = colorSlot01.value
    val getColorSlot02: Color
        get() = colorSlot02.value
    val getColorSlot03: Color
        get() = colorSlot03.value
    val getColorSlot04: Color
        get() = colorSlot04.value
    val getColorSlot05: Color
        get() = colorSlot05.value
    val getColorSlot06: Color
        get() = colorSlot06.value
    val getColorSlot07: Color
        get() = colorSlot07.value
    val getColorSlot08: Color
        get() = colorSlot08.value
    val getColorSlot09: Color
        get() = colorSlot09.value
    val getColorSlot10: Color
        get() = colorSlot10.value
    val getColorSlot22: Color
        get() = colorSlot22.value
    val getColorSlot13: Color
        get() = colorSlot13.value
    val getColorSlot18: Color
        get() = colorSlot18.value
    val getColorSlot11: Color
        get() = colorSlot11.value
    val getColorSlot12: Color
        get() = colorSlot12.value
}
