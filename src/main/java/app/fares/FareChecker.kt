/*
 * Decides whether a fare code and passenger count, either possibly null, are allowed.
 */
package app.fares

interface FareChecker {
    fun isAllowed(fareCode: String?, passengers: Float?): Boolean
}
