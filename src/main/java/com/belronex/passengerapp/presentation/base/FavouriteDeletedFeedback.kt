/*
 * A singleton feedback that pairs the ic_favourites icon with the
 * favourite_deleted_feedback_message string; its colour stays at the white default.
 */
package com.belronex.passengerapp.presentation.base

import com.ralvirex.taxibooker.lataxis.newcastle.R

object FavouriteDeletedFeedback : FeedbackState(
    iconRes = R.drawable.ic_favourites,
    messageRes = R.string.favourite_deleted_feedback_message
)
