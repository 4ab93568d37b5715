package a10

import payment2.PatternCheck

/** A text rule that the whole text must match; by default a note to the driver of up to 140 characters. */
class PatternCheckImpl(private val pattern: Regex = Regex("[\\s\\S]{0,140}")) : PatternCheck {
    override fun matches(fragment: String): Boolean = pattern.matches(fragment)
}
