package app.booking.navigation

import app.model2.UiAction

/** What a flow's screen does with the navigation params it was launched with (null without them). */
interface NavigationParamsUseCase : suspend (UiAction?) -> Unit
