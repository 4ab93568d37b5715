package com.belronex.core.data.model.costumerSdk

/**
 * The API's answer to a consumer SDK token request for one trip: the token and when it expires
 * (epoch milliseconds), as the domain's SdkTokenModel holds them.
 */
data class ConsumerSdkTokenResponse(
    val token: String? = null,
    val expirationTimestamp: Long? = null
)
