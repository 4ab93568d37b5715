package support

/** What the menu opens: the screens, links and the support call it offers. */
interface SupportActionsContract {
    fun openUrl(url: String)
    fun openHomeScreen()
    fun trackFlowEvent()
    fun openFaqScreen()
    fun openContactScreen()
    fun openTermsScreen()
    fun openPrivacyScreen()
    fun openHelpScreen()
    fun callSupport()
    fun sendEventWithBundle()
    fun goBack()
    fun saveBookingState()
}
