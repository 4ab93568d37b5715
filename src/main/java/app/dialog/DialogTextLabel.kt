/*
 * Composable body shaped like DialogTextHeading that renders the captured text. It takes the flags
 * for Text from a different bit range.
 */
package app.dialog

import kotlin.jvm.internal.Lambda
import au.Unit
import n0.Text
import nu.Function2
import q0.Composer

internal class DialogTextLabel(private val text: String, private val flags: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int): Unit {
        if ((p2 and 0xB) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // The stored flags are shifted right by 6 and masked with 0xE, so 0x180 gives 6, while
            // 0x40 gives 0 because its single bit is cleared.
            Text(
                text,
                null,
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                p1,
                (flags shr 6) and 0xE,
                0,
                0x1FFFE
            )
        }
        return Unit
    }
}
