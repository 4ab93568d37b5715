/*
 * Stores the arguments of a ConfirmDialog call and replays that call when invoked, ignoring the
 * incoming p2. Before RecompositionFlags.updateChangedFlags adjusts the flags, their lowest bit is
 * set, so 4 becomes 5.
 */
package app.dialog

import kotlin.jvm.internal.Lambda
import au.Unit
import a10.RecompositionFlags
import nu.Function0
import nu.Function2
import q0.Composer

internal class DialogContent(
    private val flags: Int,
    private val title: String,
    private val message: String,
    private val onConfirm: Function0<Unit>,
    private val onDismiss: Function0<Unit>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int): Unit {
        ConfirmDialog(
            RecompositionFlags.updateChangedFlags(flags or 1),
            p1,
            title,
            message,
            onConfirm,
            onDismiss
        )
        return Unit
    }
}
