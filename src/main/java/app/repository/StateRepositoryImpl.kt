/*
 * Implements StateRepository by delegating observeState to the StateSource and returning its
 * DataResult unchanged.
 */
package app.repository

import app.model2.UiAction
import result.DataResult
import state.StateSource
import state.StateSourceImpl

class StateRepositoryImpl(source: StateSourceImpl) : StateRepository {
    private val source: StateSource = source

    override fun observeState(): DataResult<UiAction> {
        return source.observeState()
    }
}
