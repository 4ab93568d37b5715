/*
 * Index callback that ignores the index and just recomputes button state.
 */
package offer

private class RefreshOnIntegerHandler(
    private val `$receiver`: OfferViewModelImpl,
) : Function1<Integer, Unit> {
    override fun invoke(selectedIndex: Integer) {
        `$receiver`.updateButtonState()
    }
}
