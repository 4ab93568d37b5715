/*
 * Callback that forwards to the view model's requestDismiss, which calls onDismiss.
 */
package app.favourites.editfavourite

class RequestDismissReference(val viewModel: EditFavouriteViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.requestDismiss()
    }

}
