package app.pelretec

// Class to implement the function reference to the dismissal handler.
// It captures the ViewModel instance as a constructor argument.
class DismissClickRef3(
    private val receiver: DalleLorTripViewModel
) : Function0<Unit> {
    override fun invoke() {
        // This is the same dismissal path as in DismissClickRef and DismissClickRef2.
        receiver.onDismissClick()
    }
}
