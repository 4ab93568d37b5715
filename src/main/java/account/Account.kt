package account

/** The signed-in account, as its ID token names it (the subject claim). */
data class Account(val id: String)
