/*
 * Supplies fetchCount by calling the ride lookup use case with the fixed argument 5 and returning
 * its result unchanged.
 */
package app.booking

import app.booking5.RideLookupUseCase

class CountSourceImpl(private val countRepository: RideLookupUseCase) : CountSource {
    override suspend fun fetchCount() = countRepository.lookup(5)
}
