/*
 * Wraps one of three tasks as a Callable, and the integer a picks which one runs when call is
 * invoked.
 */
package io.sentry

import androidx.work.impl.WorkDatabase
import app.dispatch.KeyAgreementAdapter
import java.util.concurrent.Callable
import shared.PairingIntentMapper

class p2_2(val b: Any, val a: Int) : Callable<Any> {

    // `a` selects which task runs on the wrapped `b`
    override fun call(): Any {
        // Codes 0 and 1 both call a() on b; code 1 returns only the result's size. Any other code
        // reads a next id keyed next_alarm_manager_id. A b of the wrong type makes the cast throw.
        return when (a) {
            0 -> (b as v2_2.a_2).a()
            1 -> (b as v2_2.a_2).a().size
            else -> PairingIntentMapper.nextId(
                (b as KeyAgreementAdapter).state as WorkDatabase,
                "next_alarm_manager_id"
            )
        }
    }
}
