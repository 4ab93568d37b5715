/*
 * Declares the suspend contract for fetching a consumer SDK token by order id.
 */
package consumer.token

import com.belronex.core.data.model.costumerSdk.ConsumerSdkTokenResponse
import result.DataResult

interface TokenDataSource {
    suspend fun getToken(orderId: String): DataResult<ConsumerSdkTokenResponse>
}
