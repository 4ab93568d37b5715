/*
 * Click handler that passes receiver, p0_2.b and a new ResetTimeSuspend to a1.d_2.I0 each time it
 * is invoked.
 */
package app.prebooking.datetime

import a10.s2_2
import gx.p0_2

class ResetTimeFunction(private val receiver: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        a1.d_2.I0(
            s2_2.a0(receiver),
            p0_2.b,
            0,
            ResetTimeSuspend(receiver, null),
            2,
        )
    }
}
