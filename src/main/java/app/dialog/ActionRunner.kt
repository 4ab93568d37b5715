/*
 * Wraps a no-argument action so invoking this object simply runs it.
 */
package app.dialog

import kotlin.jvm.internal.Lambda
import au.Unit
import nu.Function0

internal class ActionRunner(private val action: Function0<Unit>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = action.invoke()
}
