package app.di3

import nu.OneArgFunction
import navigation2.ElnoViaCoordinatorImpl

/**
 * Forwards a nullable string unchanged to the coordinator's goToDalleLorTrip.
 */
class GoToDalleLorTripReference(coordinator: ElnoViaCoordinatorImpl) :
    OneArgFunction<String?, Unit> {

    private val coordinator: ElnoViaCoordinatorImpl = coordinator

    override fun invoke(p1: String?) {
        coordinator.goToDalleLorTrip(p1)
    }
}
