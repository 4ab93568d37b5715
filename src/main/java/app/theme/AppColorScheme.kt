package app.theme

import androidx.appcompat.widget.p_2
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
    val colorSlot01 = p_2.j(color01)
    val colorSlot02 = p_2.j(color02)
    val colorSlot03 = p_2.j(color03)
    val colorSlot04 = p_2.j(color04)
    val colorSlot05 = p_2.j(color05)
    val colorSlot06 = p_2.j(color06)
    val colorSlot07 = p_2.j(color07)
    val colorSlot08 = p_2.j(color08)
    val colorSlot09 = p_2.j(color09)
    val colorSlot10 = p_2.j(color10)
    val colorSlot11 = p_2.j(color11)
    val colorSlot12 = p_2.j(color12)
    val colorSlot13 = p_2.j(color13)
    val colorSlot14 = p_2.j(color14)
    val colorSlot15 = p_2.j(color15)
    val colorSlot16 = p_2.j(color16)
    val colorSlot17 = p_2.j(color17)
    val colorSlot18 = p_2.j(color18)
    val colorSlot19 = p_2.j(color19)
    val colorSlot20 = p_2.j(color20)
    val colorSlot21 = p_2.j(color21)
    val colorSlot22 = p_2.j(color22)
    val colorSlot23 = p_2.j(color23)
    val colorSlot24 = p_2.j(color24)
    val colorSlot25 = p_2.j(color25)
    val colorSlot26 = p_2.j(color26)
    val colorSlot27 = p_2.j(color27)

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
