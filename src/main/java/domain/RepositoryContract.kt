package domain

import account.Account
import result.ActionResult
import result.DataResult

/** The account that is signed in on this device. */
interface RepositoryContract {
    fun clearAccount(): ActionResult.Idle
    fun saveAccount(account: Account): ActionResult.Idle
    fun getAccount(): DataResult<Account>
}
