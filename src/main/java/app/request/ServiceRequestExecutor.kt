package app.request

import navigation2.ServiceRequest

/**
 * Executes request for a service
 */
interface ServiceRequestExecutor {

    /**
     * Execute the [ServiceRequest]
     *
     * @param request of type [ServiceRequest]
     * @return any result from the request call
     */
    fun execute(request: ServiceRequest): Any?
}
