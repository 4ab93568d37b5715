/*
 * Click callback built by CancelButton; invoking it runs the wrapped action.
 */
package app.dialog

import kotlin.jvm.internal.Lambda
import au.Unit
import nu.Function0

internal class CancelClickHandler(private val action: Function0<Unit>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = action.invoke()
}
