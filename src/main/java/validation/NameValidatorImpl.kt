/*
 * Validates names by running each one through a single pattern check, which is injected as a
 * ConfigHolder and held as a PatternCheck.
 */
package validation

import javax.inject.Inject
import payment2.PatternCheck
import shared.ConfigHolder

public class NameValidatorImpl @Inject constructor(
    validator: ConfigHolder
) : NameValidator {
    public val validator: PatternCheck = validator

    public override fun validate(givenName: String, familyName: String): Boolean {
        // && short-circuits, so a failing given name skips the family check. Both names must match
        // for the result to be true.
        return validator.matches(givenName) && validator.matches(familyName)
    }
}
