/*
 * Suspend wrapper whose single step refreshes the fare text through updateFareText.
 */
package app.booking6

class RemoveViaCoroutine(private val viewModel: EditPrebookingViewModel) {

    suspend operator fun invoke() {
        viewModel.updateFareText()
    }

}
