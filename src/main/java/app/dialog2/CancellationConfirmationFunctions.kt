package app.dialog2

/** What confirming the ride tracking's cancel does (its confirmation dialog's positive action). */
typealias FetchPairingInfoResponseFn = () -> Unit

/** What the ride tracking's cancel confirmation does once it is shown. */
typealias ShownCallbackFunction = () -> Unit
