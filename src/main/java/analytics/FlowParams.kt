package analytics

/**
 * All three fields are nullable, so any of them may be absent from the tracked bundle.
 */
class FlowParams(
    flowName: String?,
    path: String?,
    parameters: String?
) : EventParams(
    values = mapOf(
        "flow_name" to flowName,
        "path" to path,
        "parameters" to parameters
    )
)
