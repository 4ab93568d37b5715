/*
 * Holds an estimated arrival time as a whole number of minutes.
 */
package app.model2

data class DomainEta(val etaMinutes: Int)
