/*
 * Gets a vehicle's arrival time for a point over Retrofit. EtaApiImpl runs EtaService's call
 * through the caller's safeExecute and turns the network result into a DataResult.
 */
package app.eta.api

import app.network.NetworkCaller
import app.network.NetworkResult
import errors.AppError
import mapper.ErrorMapper
import result.DataResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface EtaService {
    @GET("v1/eta")
    suspend fun getEta(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Response<EtaResponse>
}

class EtaApiImpl(private val apiProvider: NetworkCaller<EtaService>) : EtaApi {
    /**
     * A success with a null body still ends as an Error. An HTTP error keeps the server's error
     * body, mapped. Any other result gets a fixed message.
     */
    override suspend fun getEta(latitude: Double, longitude: Double): DataResult<EtaResponse> =
        when (val result = apiProvider.safeExecute { apiProvider.service.getEta(latitude, longitude) }) {
            is NetworkResult.Success -> result.body?.let { DataResult.Success(it) }
                ?: DataResult.Error(AppError("network response error - invalid null response body"))
            is NetworkResult.HttpError -> DataResult.Error(ErrorMapper.map(result.errorBody))
            else -> DataResult.Error(AppError("network error - unable to get eta"))
        }
}
