/*
 * Contract for a suspending call that requests runtime permissions.
 */
package app.permission

interface PermissionRequester {
    suspend fun requestPermissions()
}
