package app.icon

import androidx.annotation.DrawableRes

/** The icon button beside a form field: its drawable and what a tap on it does (none when null). */
data class FormInputIcon(
    @DrawableRes val icon: Int,
    val onClick: (() -> Unit)? = null,
)
