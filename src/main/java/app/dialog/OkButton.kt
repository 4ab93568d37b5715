/*
 * Composable body for the confirm-side text button: TextButton shows the DialogButtons.okButton
 * label and, on click, runs onClick through an OkClickHandler kept in the composer's remembered
 * slot.
 */
package app.dialog

import kotlin.jvm.internal.Lambda
import au.Unit
import n0.TextButton
import nu.Function0
import nu.Function2
import q0.Composer

internal class OkButton(private val onClick: Function0<Unit>, i: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int): Unit {
        if ((p2 and 0xB) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Remember the click handler, recreating it only when onClick changes.
            p1.startReplaceableGroup(0x44FAF204)
            val changed = p1.changed(onClick)
            var next = p1.rememberedValue()
            // A fresh wrapper is built on the first pass, when the slot still holds
            // Composer.Empty, or whenever onClick differs from last time. Otherwise the stored
            // wrapper is reused.
            if (changed || next == Composer.Empty) {
                next = OkClickHandler(onClick)
                p1.updateRememberedValue(next)
            }
            p1.endReplaceableGroup()
            TextButton(
                next as Function0<Unit>,
                null,
                false,
                null,
                DialogButtons.okButton,
                p1,
                0x30000000,
                0x1FE
            )
        }
        return Unit
    }
}
