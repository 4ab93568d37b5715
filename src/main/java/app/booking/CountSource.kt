/*
 * Suspending source of a value returned as Any?, leaving its type for callers to check.
 */
package app.booking

interface CountSource {
    suspend fun fetchCount(): Any?
}
