/*
 * Sets partnerWarningShown before calling updateDialogState, so the refresh sees the flag already
 * true.
 */
package offer

private class NetworkingBannerDismissRef(
    private val `$receiver`: OfferViewModelImpl,
) : Function0<Unit> {
    override fun invoke() {
        `$receiver`.partnerWarningShown = true
        `$receiver`.updateDialogState()
    }
}
