/*
 * Contract for turning a redirect Intent into a LoginResult and for starting authorization.
 */
package login2

import android.content.Intent
import auth.LoginResult

interface LoginUseCase {
    suspend fun redirect(intent: Intent?): LoginResult
    suspend fun requestAuthorization(): LoginResult
}
