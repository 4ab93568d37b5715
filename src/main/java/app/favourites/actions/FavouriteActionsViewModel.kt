package app.favourites.actions

/**
 * The favourite actions sheet's view model, which the address screens share from their activity: each
 * change the sheet made to a favourite is one of its dismissEvents, on which they reload.
 */
typealias FavouriteActionsViewModel = HistoryFavouriteActionsViewModel
