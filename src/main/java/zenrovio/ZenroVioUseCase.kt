/*
 * Declares one operation that returns the user account, optionally forcing a refresh.
 */
package zenrovio

import account.UserAccount
import result.DataResult

interface ZenroVioUseCase {
    suspend fun zenroVio(forceRefresh: Boolean): DataResult<UserAccount>
}
