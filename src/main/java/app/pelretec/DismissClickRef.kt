package app.pelretec

// Class to implement the function reference to the dismissal logic
class DismissClickRef(
    // Reference to the ViewModel (or presenter) to call the dismissal method on it
    private val receiver: DalleLorTripViewModel
) : Function0<Unit> {
    /**
     * The dismissal is delegated to the view model.
     */
    override fun invoke() {
        // Call the specific method on the captured receiver object
        receiver.onDismissClick()
    }
}
