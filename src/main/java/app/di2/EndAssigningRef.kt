/*
 * Same as EndAlt2Ref: a suspend wrapper returning the coordinator's end result.
 */
package app.di2

import navigation2.ElnoViaCoordinatorImpl

internal class EndAssigningRef(private val target: ElnoViaCoordinatorImpl) :
    suspend () -> Boolean {
    override suspend fun invoke() = target.end()
}
