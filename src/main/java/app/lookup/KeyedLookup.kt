/*
 * Contract for resolving a string key into a LookupResult.
 */
package app.lookup

import lookup.LookupResult

interface KeyedLookup {
    fun lookup(key: String): LookupResult
}
