/*
 * Checks that NameValidatorImpl, with a default ConfigHolder, accepts hyphens, apostrophes,
 * accents and spaced surnames, and rejects an empty first name, a digit or a leading hyphen.
 */
package validation

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import shared.ConfigHolder

class NameValidatorImplTest {
    private val validator = NameValidatorImpl(ConfigHolder())

    @Test
    fun acceptsPlainNamesAndRejectsAnEmptyOrNonLetterPart() {
        assertTrue(validator.validate("Anne-Marie", "O'Neill"))
        assertTrue(validator.validate("José", "van der Berg"))
        assertFalse(validator.validate("", "Smith"))
        assertFalse(validator.validate("Anne", "R2D2"))
        assertFalse(validator.validate("-Anne", "Smith"))
    }
}
