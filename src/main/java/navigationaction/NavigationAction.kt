package navigationaction

import app.model2.UiAction

/** What a navigation flow does with the action it is launched with. */
typealias NavigationAction = suspend (UiAction?) -> Unit
