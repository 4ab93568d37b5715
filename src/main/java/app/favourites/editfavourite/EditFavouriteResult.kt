package app.favourites.editfavourite

/** How the edit screen's delete ended, for whoever waits on it. */
sealed interface EditFavouriteResult

/** The favourite was deleted on the server. */
object PaymentPickerState : EditFavouriteResult

/** The delete button was pressed: the screen asks for confirmation before deleting. */
object EditFavouriteNavigation
