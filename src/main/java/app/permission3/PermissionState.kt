/*
 * Permission check outcome; a denial records whether to show the rationale.
 */
package app.permission3

sealed class PermissionState {
    object Granted : PermissionState()
    data class Denied(val shouldShowRationale: Boolean) : PermissionState()
}
