package deviceinfo

import result.DataResult
import storage.LocalStore

/** This device's push token, as the messaging service last delivered it to the store. */
class DeviceInfoStore(private val localStore: LocalStore) {
    fun getPushToken(): DataResult<String> = localStore.getString(PUSH_TOKEN)

    companion object {
        const val PUSH_TOKEN = "PUSH_TOKEN"
    }
}
