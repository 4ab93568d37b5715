package com.belronex.core.data.model.auth

/** The tokens of the signed-in account, as the identity provider issued them; any may be absent. */
data class Tokens(
    val accessToken: String?,
    val idToken: String?,
    val refreshToken: String?
)
