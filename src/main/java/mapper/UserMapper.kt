package mapper

import com.belronex.core.data.model.user.User
import user.User2
import java.util.Locale

/** The API's user as the app's profile; absent texts become empty. */
fun User.toDomainUser(): User2 = User2(
    id = id,
    firstName = firstName.orEmpty(),
    lastName = lastName.orEmpty(),
    email = email.orEmpty(),
    emailVerified = emailVerified,
    phone = phone.orEmpty(),
    mobile = mobile.orEmpty(),
    avatarUrl = avatarUrl,
    locale = locale?.let { Locale.forLanguageTag(it) }
)
