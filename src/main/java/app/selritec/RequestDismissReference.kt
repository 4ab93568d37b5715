/*
 * A () -> Unit that forwards each call to requestDismiss.
 */
package app.selritec

class RequestDismissReference(private val viewModel: SelriTecDetailsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.requestDismiss()
    }
}
