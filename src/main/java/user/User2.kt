package user

/** The signed-in passenger's profile. */
data class User2(
    val id: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phone: String? = null,
)
