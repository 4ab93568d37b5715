package storage

import result.ActionResult
import result.DataResult

/**
 * The app's key-value store on this device. The last, nullable argument of each call names the
 * preferences file; null is the app's own.
 */
interface LocalStore {
    fun set(key: String, value: String?, file: String? = null): ActionResult
    fun getString(key: String, file: String? = null): DataResult<String>

    /** The stored set of ids under [key]; null is the set of the accounts that signed in here. */
    fun get(key: String? = null): DataResult<Set<String>>

    /** Stores [value] under [key] (null as for [get]); a null value removes the key. */
    fun put(key: String?, value: Set<String>?): ActionResult

    fun readFlag(key: String, file: String? = null): DataResult<Boolean>
    fun readConfirmation(key: String, file: String? = null): DataResult<Boolean>
    fun writeFlag(key: String, file: String?, value: Boolean): ActionResult
    fun writeConfirmation(key: String, file: String?, value: Boolean): ActionResult
}
