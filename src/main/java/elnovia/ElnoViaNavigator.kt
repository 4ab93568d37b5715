package elnovia

import app.model2.UiAction

/** Opens ride tracking for an action; null clears it (the trip, P7). */
interface ElnoViaNavigator {
    suspend fun navigate(action: UiAction?)
}
