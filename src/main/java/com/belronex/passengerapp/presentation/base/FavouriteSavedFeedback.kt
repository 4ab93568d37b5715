/*
 * A singleton feedback that pairs the ic_favourites icon with the favourite_saved_feedback_message
 * string and the default white colour.
 */
package com.belronex.passengerapp.presentation.base

import com.ralvirex.taxibooker.lataxis.newcastle.R

object FavouriteSavedFeedback : FeedbackState(
    iconRes = R.drawable.ic_favourites,
    messageRes = R.string.favourite_saved_feedback_message
)
