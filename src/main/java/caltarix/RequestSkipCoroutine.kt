/*
 * Calls observe(true) on any subscription, runs any skip callback, then dismisses.
 */
package caltarix

internal suspend fun CaltaRixViewModel.performSkip() {
    subscriptionObservable?.observe(true)

    skipCallback?.invoke()

    requestDismiss()
}
