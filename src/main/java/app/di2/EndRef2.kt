/*
 * Wraps ElnoViaCoordinatorImpl.end as a suspending function that returns its result as Any?.
 */
package app.di2

import navigation2.ElnoViaCoordinatorImpl

internal class EndRef2(private val `$receiver`: ElnoViaCoordinatorImpl) : suspend () -> Any? {
  override suspend fun invoke(): Any? = `$receiver`.end()
}
