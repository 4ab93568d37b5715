/*
 * Suspend callback that casts the ElnoViaCoordinatorImpl receiver to SearchScreen and returns
 * whatever updateElnoViaStep yields.
 */
package app.di2

import app.intent.SearchScreen
import navigation2.ElnoViaCoordinatorImpl

class ElnoViaStepUpdateRef(
    private val receiver: ElnoViaCoordinatorImpl
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return (receiver as SearchScreen).updateElnoViaStep()
    }
}
