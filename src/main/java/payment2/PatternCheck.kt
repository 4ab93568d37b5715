/*
 * Contract for a predicate telling whether a string fragment matches.
 */
package payment2

interface PatternCheck {
    fun matches(fragment: String): Boolean
}
