package history.page

import app.history.RideHistoryViewModel

/**
 * Forwards each call straight to onPageRendered on the given view model.
 */
class OnPageRenderedRef(private val receiver: RideHistoryViewModel) :
    (Int) -> Unit by receiver::onPageRendered
