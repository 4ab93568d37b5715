package shared

import payment2.PatternCheck

/**
 * The pattern a person's name must fit: letters, with spaces, apostrophes, dots and hyphens
 * between them, up to 50 characters.
 */
class ConfigHolder(private val pattern: Regex = Regex("\\p{L}[\\p{L} .'’-]{0,49}")) : PatternCheck {
    override fun matches(fragment: String): Boolean = pattern.matches(fragment)
}
