package account

/** The outcome of deleting the passenger's account. */
sealed class DeleteAccountResult {
    object Success : DeleteAccountResult()
    /** The server keeps the account while one of its bookings is in progress. */
    object InProgress : DeleteAccountResult()
    object Failure : DeleteAccountResult()
}
