/*
 * Keeps the signed-in account in memory and falls back to decoding it from stored tokens.
 * saveAccount caches the account, records its id under a fixed key and adds the id to a stored
 * set. getAccount prefers the cached account and otherwise fetches tokens and decodes the id
 * token.
 */
package app.auth

import account.Account
import domain.RepositoryContract
import errors.AppError
import result.ActionResult
import result.DataResult
import storage.LocalStore
import util.decodeToken

class AccountRepository(
    private val storage: LocalStore,
    tokenStorage: TokenStoreProvider
) : RepositoryContract {
    private var currentAccount: Account? = null
    private val authTokenSource: AuthTokenSource = tokenStorage

    override fun clearAccount(): ActionResult.Idle {
        currentAccount = null
        return ActionResult.Idle
    }

    override fun saveAccount(account: Account): ActionResult.Idle {
        currentAccount = account
        storage.set("LOGGED_IN_USER_ID", account.id, null)

        // The id set is only rewritten when the read succeeds; on a read error it is left as is
        // and the call still returns Idle.
        when (val stored = storage.get(null)) {
            is DataResult.Success -> {
                val updated = stored.data.toMutableSet().apply { add(account.id) }
                storage.put(null, updated)
            }
            is DataResult.Error -> Unit
        }

        return ActionResult.Idle
    }

    override fun getAccount(): DataResult<Account> {
        currentAccount?.let { return DataResult.Success(it) } ?: run {
            val result = authTokenSource.fetchTokens(null)
            val tokens = when (result) {
                is DataResult.Success -> result.data
                is DataResult.Error -> return DataResult.Error(AppError("Error fetching current account"))
            }
            // The decoded account is returned but not cached, so each later call decodes again
            // until saveAccount runs.
            val account = tokens.idToken.decodeToken()
            return if (account != null) {
                DataResult.Success(account)
            } else {
                DataResult.Error(AppError("Error fetching current account"))
            }
        }
    }
}
