/*
 * Stores the typed name and copies it into state; if state has no name field, it stays absent.
 */
package app.payment.ui

import kotlinx.coroutines.flow.update

class NameChangedHandler(private val viewModel: CardDetailsViewModel) : (String, Any?) -> Unit {
    override fun invoke(name: String, ignored: Any?) {
        viewModel.nameInput = name
        viewModel.state.update {
            it.copy(name = it.name?.copy(value = viewModel.nameInput))
        }
    }
}
