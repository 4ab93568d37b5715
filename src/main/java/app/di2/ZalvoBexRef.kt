/*
 * Plain function calling ElnoViaCoordinatorImpl.goToZalvoBex with no arguments.
 */
package app.di2

import navigation2.ElnoViaCoordinatorImpl

internal class ZalvoBexRef(private val target: ElnoViaCoordinatorImpl) :
    () -> Unit {
    override fun invoke() {
        target.goToZalvoBex()
    }
}
