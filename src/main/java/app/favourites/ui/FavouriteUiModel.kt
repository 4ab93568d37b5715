package app.favourites.ui

/** A saved place as the pickup sheet lists it: its name, and what a tap does. */
data class FavouriteUiModel(val title: String, val onClick: () -> Unit)
