package com.belronex.core.data.model.usersettings

/** The user's settings as the API keeps them: the default tip's number and its base (CURRENCY or PERCENTAGE). */
data class UserSettings(
    val defaultTipValue: Double? = null,
    val defaultTipBase: String? = null
)
