package account

/** The passenger's account on the API, which the profile may delete. */
interface UserRepository {
    suspend fun deleteAccount(): DeleteAccountResult
}
