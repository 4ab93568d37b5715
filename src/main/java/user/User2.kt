package user

import java.util.Locale

/** The signed-in passenger's profile. */
data class User2(
    val id: String? = null,
    val firstName: String = "",
    val lastName: String = "",
    var email: String = "",
    val emailVerified: Boolean? = null,
    val phone: String = "",
    val mobile: String = "",
    val avatarUrl: String? = null,
    var locale: Locale? = null,
) {
    /** The e-mail as the API gave it, whatever [email] is edited to. */
    val savedEmail: String = email

    /** First and last name, as far as they are given. */
    val fullName: String get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
}
