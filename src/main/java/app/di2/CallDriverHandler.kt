/*
 * One-string callback that passes its argument to callDriver and returns that call's result.
 */
package app.di2

import navigation2.ElnoViaCoordinatorImpl

class CallDriverHandler(private val receiver: ElnoViaCoordinatorImpl) : (String) -> Any? {
    override fun invoke(p1: String) = receiver.callDriver(p1)
}
