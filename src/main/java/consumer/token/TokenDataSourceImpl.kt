package consumer.token

import com.belronex.core.data.model.costumerSdk.ConsumerSdkTokenResponse
import errors.AppError
import mapper.ErrorMapper
import network.NetworkCaller
import network.NetworkResult
import result.DataResult

class TokenDataSourceImpl(private val api: NetworkCaller<TokenService>): TokenDataSource {

    override suspend fun getToken(orderId: String): DataResult<ConsumerSdkTokenResponse> {
        // Success, Failure and Error cover every branch here, so each one must produce a
        // DataResult.
        return when (val result = api.call { api.service.getToken(orderId) }) {
            is NetworkResult.Success -> {
                // A successful response can still carry no body, and that case is reported as an
                // error rather than a null success.
                result.body?.let { body ->
                    DataResult.Success(body)
                } ?: DataResult.Error(
                    AppError("network response error - invalid null response body")
                )
            }
            is NetworkResult.Failure -> {
                // Thrown exceptions go through ErrorMapper, while Error results get a fixed
                // message.
                DataResult.Error(ErrorMapper.map(result.exception))
            }
            is NetworkResult.Error -> {
                DataResult.Error(
                    AppError("network error - unable to get token")
                )
            }
        }
    }
}
