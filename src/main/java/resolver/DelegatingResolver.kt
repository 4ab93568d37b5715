/*
 * Resolves an eta by passing it unchanged to the provider and returning the provider's result.
 */
package resolver

import app.model2.DomainEta
import app.provider.StringListProvider
import result.ActionResult

class DelegatingResolver(
    val mapper: StringListProvider<DomainEta>
) : Resolver<DomainEta> {

    override fun resolve(eta: DomainEta): ActionResult {
        return mapper.provide(eta)
    }
}
