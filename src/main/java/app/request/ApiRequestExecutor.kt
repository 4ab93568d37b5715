/*
 * Passes each ServiceRequest straight to the API client and returns whatever its send call yields,
 * untyped.
 */
package app.request

import api.ApiClient
import api.ApiService
import navigation2.ServiceRequest

class ApiRequestExecutor(apiClient: ApiService) : ServiceRequestExecutor {

    private val apiClient: ApiClient = apiClient

    override fun execute(request: ServiceRequest): Any? {

        return apiClient.send(request)
    }
}
