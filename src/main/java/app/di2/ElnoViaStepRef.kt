/*
 * Suspend function that runs the coordinator's updateElnoViaStep and nothing else.
 */
package app.di2

import navigation2.ElnoViaCoordinatorImpl

internal class ElnoViaStepRef(private val target: ElnoViaCoordinatorImpl) :
    suspend () -> Unit {
    override suspend fun invoke() {
        target.updateElnoViaStep()
    }
}
