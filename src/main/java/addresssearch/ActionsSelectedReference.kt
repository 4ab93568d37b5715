package addresssearch

import address.autocomplete.AutoCompleteFavourite

/**
 * A function called when the user selects an item's actions.
 *
 * @param viewModel The [AddressViewModel] that contains
 * the function that should be called when an item is selected.
 */
class ActionsSelectedReference(private val viewModel: AddressViewModel) : Function1<String, Unit> {
    override fun invoke(id: String) {
        // Only favourite items are handled.
        val favourite = (viewModel.findSuggestionById(id) ?: return) as? AutoCompleteFavourite
            ?: return
        // When no listener is set, the selection has no effect.
        viewModel.onFavouriteSelected?.invoke(favourite.favourite)
    }
}
