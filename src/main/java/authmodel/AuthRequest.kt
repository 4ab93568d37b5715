package authmodel

/** What an authorization request asks the identity provider for. */
data class AuthRequest(
    val responseType: String,
    val scope: List<String>? = null,
    val additionalParameters: Map<String, String>? = null,
    val prompt: String? = null
)
