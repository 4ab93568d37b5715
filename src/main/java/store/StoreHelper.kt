package store

/** What the ride tracking waits on before it sends the user to the store: its page or its rating prompt. */
interface StoreHelper {
    suspend fun awaitStore()
}
