package history.page

import app.history.RideHistoryViewModel

/**
 * Forwards each rendered page to the given view model, which selects its tab.
 */
class OnPageRenderedRef(private val receiver: RideHistoryViewModel) :
    (Int) -> Unit by receiver::selectTab
