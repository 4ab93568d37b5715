package app.pelretec

// Class to implement the function reference to the dismiss handler
class DismissClickRef2(
    // Captured reference to the ViewModel instance
    private val receiver: DalleLorTripViewModel
) : Function0<Unit> {
    
    // The lambda body: calls the onDismissClick method on the ViewModel
    override fun invoke() {
        // The call is forwarded to the view model's dismissal handler.
        receiver.onDismissClick()
    }
}
