/*
 * A base for feedback states. The icon can be a drawable resource or a Drawable, and the message
 * can be a string resource or plain text. colorRes defaults to white, and every other field
 * defaults to null.
 */
package com.belronex.passengerapp.presentation.base

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ralvirex.taxibooker.lataxis.newcastle.R

abstract class FeedbackState(
    // R.drawable.
    @DrawableRes val iconRes: Int? = null,
    val iconDrawable: Drawable? = null,
    // R.color.
    @ColorRes val colorRes: Int? = R.color.white,
    // R.string.
    @StringRes val messageRes: Int? = null,
    val text: String? = null,
)
