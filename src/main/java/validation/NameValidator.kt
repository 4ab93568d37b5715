/*
 * Checks a given name and a family name together and returns one verdict for both.
 */
package validation

interface NameValidator {
    fun validate(givenName: String, familyName: String): Boolean
}
