package app.intent

/**
 * The delivery coordinator (navigation2.DatePickerNavigatorHost): the delivery order's steps in the home screen's
 * sheet, under the names that the program's references to it call. [handleAction] opens the delivery order form.
 */
interface FavouritesScreen : ActionHandler {
    fun goToDateSelection()
    suspend fun onDeliveryConfirmed()
    suspend fun onDeliveryOrderDismissed()
}
