/*
 * Throwable callback that discards the error and just calls onFleetsLoaded.
 */
package offer

private class ErrorHandler(
    private val `$receiver`: OfferViewModelImpl,
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        `$receiver`.onFleetsLoaded()
    }
}
