package user

import java.util.Locale

/** The signed-in passenger's profile. */
data class User2(
    val id: String? = null,
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val emailVerified: Boolean? = null,
    val phone: String = "",
    val mobile: String = "",
    val avatarUrl: String? = null,
    val locale: Locale? = null,
) {
    /** First and last name, as far as they are given. */
    val fullName: String get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
}
