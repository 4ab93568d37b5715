/*
 * Fetches offers through OfferApi and reshapes them into fleets grouped by fleet id, serving as a
 * FleetDataSource. The request runs inside the NetworkCaller's safeExecute, and the resulting
 * NetworkResult is mapped to a DataResult. A success with a body becomes DomainFleets, and an HTTP
 * error is converted from its error body by ErrorMapper. Any other outcome, or a success with a
 * null body, becomes a generic AppError.
 */
package offer.network

import domain.DomainFleets
import domain.DomainOfferList
import domain.DomainOfferType
import errors.AppError
import fleet.FleetDataSource
import geo.GeoCoordinates
import mapper.ErrorMapper
import mapper.toDataModel
import mapper.toDomainModel
import app.network.NetworkCaller
import app.network.NetworkResult
import result.DataResult

class OfferNetworkDataSource(private val offerApi: NetworkCaller<OfferApi>) : FleetDataSource {

    override suspend fun fetchFleets(
        domainOfferType: DomainOfferType,
        pickup: GeoCoordinates,
        destination: GeoCoordinates,
        businessAccountId: String,
        pickupDispatchAddressId: String,
        destinationDispatchAddressId: String,
        lang: String
    ): DataResult<DomainFleets> {
        // The domain offer type is converted to its data model before it fills the path segment.
        val result = offerApi.safeExecute {
            offerApi.service.getOffersEta(
                domainOfferType.toDataModel(),
                pickup.latitude,
                pickup.longitude,
                destination.latitude,
                destination.longitude,
                businessAccountId,
                pickupDispatchAddressId,
                destinationDispatchAddressId,
                lang
            )
        }

        return when (result) {
            is NetworkResult.Success -> {
                // Offers with a null or blank fleet id are dropped before grouping. Within each
                // group, offers with a blank id or whose mapping returns null are dropped, and
                // fleets left with no offers are removed. For example, offers (f1, id 1), (f1,
                // blank id) and (f2, blank id) yield only fleet f1, holding one offer. The name
                // and fleet type come from the group's first offer, and the name falls back to
                // empty.
                result.body?.let { response ->
                    val fleets = response.offers
                        ?.filter { !it.fleetId.isNullOrBlank() }
                        ?.groupBy { it.fleetId }
                        ?.map { (fleetId, offers) ->
                            DomainOfferList(
                                fleetId = fleetId ?: "",
                                name = offers.first().properties?.companyName ?: "",
                                offers = offers
                                    .filter { !it.id.isNullOrBlank() }
                                    .mapNotNull { it.toDomainModel() },
                                fleetType = offers.first().fleetType.toDomainModel()
                            )
                        }
                        ?.filter { it.offers.isNotEmpty() }
                        ?: emptyList()
                    // A body whose offers list is null still succeeds, with an empty fleet list.
                    DataResult.Success(DomainFleets(fleets))
                } ?: DataResult.Error(AppError("network response error - invalid null response body"))
            }
            is NetworkResult.HttpError -> DataResult.Error(ErrorMapper.map(result.errorBody))
            else -> DataResult.Error(AppError("network error - unable to fetch fleets"))
        }
    }
}
