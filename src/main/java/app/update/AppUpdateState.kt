/*
 * Models the app update check as loading, up to date, deprecated with a store URL, or error.
 */
package app.update

import errors.AppError

sealed class AppUpdateState {

    data class Deprecated(val storeUrl: String) : AppUpdateState()
    data class Error(val error: AppError?) : AppUpdateState()
    object UpToDate : AppUpdateState()
    object Loading : AppUpdateState()

}
