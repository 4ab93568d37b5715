/*
 * Stores the passenger's live-location choice as the enum's name in the default preferences file
 * and reads it back. Nothing stored, a read error or an unrecognised name all read as UNKNOWN.
 */
package tk

import result.DataResult
import storage.LocalStore

/** The passenger's live location sharing choice, kept on the device. */
class ShareLocationRepository(private val store: LocalStore) {

    fun get(): ShareLocationPreference {
        val stored = store.getString(KEY)
        return if (stored is DataResult.Success) {
            ShareLocationPreference.values().firstOrNull { it.name == stored.data } ?: ShareLocationPreference.UNKNOWN
        } else {
            ShareLocationPreference.UNKNOWN
        }
    }

    fun update(preference: ShareLocationPreference) {
        store.set(KEY, preference.name)
    }

    private companion object {
        const val KEY = "SHARE_LIVE_LOCATION"
    }
}
