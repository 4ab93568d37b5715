/*
 * Implements the key-value store on SharedPreferences opened in private mode, one file per name.
 * Strings, flags and their confirmations go to the named file or to the default one. String sets
 * always go to the default file, under the account-ids key when no key is given. Writes use apply,
 * so they return Idle at once while the disk write happens later.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import errors.AppError
import result.ActionResult
import result.DataResult

/** [LocalStore] on the app's shared preferences. */
class PreferencesLocalStore(private val context: Context) : LocalStore {

    /**
     * Without a name it opens packageName + "_preferences", the same file the platform's default
     * shared preferences use.
     */
    private fun preferences(file: String?): SharedPreferences =
        context.getSharedPreferences(file ?: context.packageName + "_preferences", Context.MODE_PRIVATE)

    override fun set(key: String, value: String?, file: String?): ActionResult {
        preferences(file).edit().putString(key, value).apply()
        return ActionResult.Idle
    }

    override fun getString(key: String, file: String?): DataResult<String> =
        preferences(file).getString(key, null)?.let { DataResult.Success(it) }
            ?: DataResult.Error(AppError("No value stored for $key"))

    /**
     * This never fails: a missing set reads as empty, and toSet returns a new set rather than the
     * one the preferences hold.
     */
    override fun get(key: String?): DataResult<Set<String>> =
        DataResult.Success(preferences(null).getStringSet(key ?: ACCOUNT_IDS, null).orEmpty().toSet())

    override fun put(key: String?, value: Set<String>?): ActionResult {
        val editor = preferences(null).edit()
        if (value == null) editor.remove(key ?: ACCOUNT_IDS) else editor.putStringSet(key ?: ACCOUNT_IDS, value)
        editor.apply()
        return ActionResult.Idle
    }

    /**
     * A flag that was never written reads as false.
     */
    override fun readFlag(key: String, file: String?): DataResult<Boolean> =
        DataResult.Success(preferences(file).getBoolean(key, false))

    /** The flag's confirmation is kept beside it, under the key with "_CONFIRMED" added. */
    override fun readConfirmation(key: String, file: String?): DataResult<Boolean> =
        DataResult.Success(preferences(file).getBoolean(key + "_CONFIRMED", false))

    override fun writeFlag(key: String, file: String?, value: Boolean): ActionResult {
        preferences(file).edit().putBoolean(key, value).apply()
        return ActionResult.Idle
    }

    override fun writeConfirmation(key: String, file: String?, value: Boolean): ActionResult {
        preferences(file).edit().putBoolean(key + "_CONFIRMED", value).apply()
        return ActionResult.Idle
    }

    companion object {
        const val ACCOUNT_IDS = "LOGGED_IN_ACCOUNT_IDS"
    }
}
