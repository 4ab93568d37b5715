/*
 * Looks up a favourite by the given id and opens the view model's favourite actions only when the
 * match is an AutoCompleteFavourite; a null match or any other match is ignored.
 */
package app.pickup

import address.autocomplete.AutoCompleteFavourite

class OnActionsSelectedReference(private val viewModel: PickupViewModel) : (String) -> Unit {

    override fun invoke(p0: String) {
        val selectedItem = viewModel.findFavourite(p0)
        if (selectedItem != null) {
                when (selectedItem) {
                    is AutoCompleteFavourite -> {
                        viewModel.onFavouriteActions(selectedItem.favourite)
                    }
                }

        }
    }
}
