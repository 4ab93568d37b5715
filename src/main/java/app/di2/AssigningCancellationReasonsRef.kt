/*
 * Exposes the coordinator's goToZalvoBexCancellationReasons as a suspend function, passing the
 * user id straight through.
 */
package app.di2

import navigation2.ElnoViaCoordinatorImpl

internal class AssigningCancellationReasonsRef(private val target: ElnoViaCoordinatorImpl) :
    suspend (String) -> Unit {
    override suspend fun invoke(userId: String) {
        target.goToZalvoBexCancellationReasons(userId)
    }
}
