/*
 * Contract for turning a DomainEta into an ActionResult.
 */
package resolver

import app.model2.DomainEta
import result.ActionResult

interface Resolver<T> {
    fun resolve(eta: DomainEta): ActionResult
}
