package com.belronex.core.data.model.user

/**
 * The passenger as the API sends it (GET v1/me) and takes it (PUT v2/me): every field may be
 * absent, and the app refuses a fetched user without an id.
 */
data class User(
    val id: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val emailVerified: Boolean? = null,
    val phone: String? = null,
    val mobile: String? = null,
    val avatarUrl: String? = null,
    val locale: String? = null,
    val language: String? = null
)
