package exceptions

/** Thrown when the screen of a flow can't be opened, such as when its class isn't in the app. */
class FlowUnavailableException(message: String) : Exception(message)
