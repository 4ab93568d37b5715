package state

import app.model2.UiAction
import result.DataResult

/** The UI action that the current screen was launched with (its navigation params). */
interface StateSource {
    fun observeState(): DataResult<UiAction>
}
