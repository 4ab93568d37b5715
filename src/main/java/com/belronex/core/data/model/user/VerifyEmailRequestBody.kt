package com.belronex.core.data.model.user

/** The body of POST v1/emails/verify: the token from the verification e-mail. */
data class VerifyEmailRequestBody(val token: String)
