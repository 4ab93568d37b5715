/*
 * Exposes the current UiAction state as a DataResult.
 */
package app.repository

import app.model2.UiAction
import result.DataResult

interface StateRepository {
    fun observeState(): DataResult<UiAction>
}
