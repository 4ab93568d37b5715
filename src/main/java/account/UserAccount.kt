package account

import user.User2

/** The signed-in passenger: the profile and the account it belongs to. */
data class UserAccount(val profile: User2, val account: Account)
