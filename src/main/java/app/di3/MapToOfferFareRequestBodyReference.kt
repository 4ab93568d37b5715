/*
 * Wraps FareRequestMapper.mapToOfferFareRequestBody as a one-argument function that turns a
 * DomainBooking into a fare request body; one shared instance is exposed through the companion.
 */
package app.di3

import com.belronex.core.data.model.fare.FetchFareRequestBody
import jd.FareRequestMapper
import nu.OneArgFunction
import pd.DomainBooking

class MapToOfferFareRequestBodyReference :
    OneArgFunction<DomainBooking, FetchFareRequestBody> {

    override fun invoke(p1: DomainBooking): FetchFareRequestBody =
        FareRequestMapper.mapToOfferFareRequestBody(p1)

    companion object {
        val instance = MapToOfferFareRequestBodyReference()
    }
}
