package auth

/** A sign-in request: the scopes it asks for. */
data class AuthorizationRequest(val scopes: List<String>)
