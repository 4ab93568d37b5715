/*
 * Invoked as a callback, resets the edited name to empty text.
 */
package app.favourites.editfavourite

class ClearNameReference(val viewModel: EditFavouriteViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.updateName("")
    }

}
