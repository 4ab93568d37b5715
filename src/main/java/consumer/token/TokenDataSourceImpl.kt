package consumer.token

import com.belronex.core.data.model.costumerSdk.ConsumerSdkTokenResponse
import errors.AppError
import mapper.ErrorMapper
import app.network.NetworkCaller
import app.network.NetworkResult
import result.DataResult

class TokenDataSourceImpl(private val api: NetworkCaller<TokenService>): TokenDataSource {

    override suspend fun getToken(orderId: String): DataResult<ConsumerSdkTokenResponse> {
        // Success, HttpError and ExceptionError cover every branch here, so each one must produce a
        // DataResult.
        return when (val result = api.safeExecute { api.service.getToken(orderId) }) {
            is NetworkResult.Success -> {
                // A successful response can still carry no body, and that case is reported as an
                // error rather than a null success.
                result.body?.let { body ->
                    DataResult.Success(body)
                } ?: DataResult.Error(
                    AppError("network response error - invalid null response body")
                )
            }
            is NetworkResult.HttpError -> {
                // The API's error body goes through ErrorMapper, while thrown exceptions get a fixed
                // message.
                DataResult.Error(ErrorMapper.map(result.errorBody))
            }
            is NetworkResult.ExceptionError -> {
                DataResult.Error(
                    AppError("network error - unable to get token")
                )
            }
        }
    }
}
