/*
 * Holds an optional SDK token and an optional expiry timestamp, with a custom string form.
 */
package app.sdk.token

data class SdkTokenModel(
    val token: String?,
    val expirationTimestamp: Long?,
) {

    override fun toString(): String {
        return "DomainConsumerSdkTokenModel(" +
                "token=$token, " +
                "expirationTimestamp=$expirationTimestamp)"
    }

}
