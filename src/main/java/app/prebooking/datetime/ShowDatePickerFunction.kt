/*
 * Click handler that, on every invocation, passes receiver, m_2.a and a new
 * ShowDatePickerCoroutine to a1.d_2.I0. It keeps no state between clicks.
 */
package app.prebooking.datetime

import a10.s2_2
import lx.m_2

class ShowDatePickerFunction(private val receiver: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        a1.d_2.I0(
            s2_2.a0(receiver),
            m_2.a,
            0,
            ShowDatePickerCoroutine(receiver, null),
            2,
        )
    }
}
