/*
 * Invoking this suspends the caller on the view model's awaitStartAnimation.
 */
package app.zalvobex

private class StartAnimationContinuation(
    private val viewModel: ZalvoBexViewModel,
) {
    suspend operator fun invoke() {
        viewModel.awaitStartAnimation()
    }
}
