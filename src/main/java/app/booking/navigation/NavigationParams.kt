package app.booking.navigation

import app.model2.UiAction

/** The navigator's handling of the action a flow screen was launched with. */
typealias NavigationParams = suspend (UiAction?) -> Unit
