/*
 * Holds the two reusable button labels for the dialog. Each is a ComposableLambdaImpl wrapping a
 * three-argument composable that draws one localized Text. OkButton and CancelButton pass these as
 * the content of their TextButton.
 */
package app.dialog

import a1.stringResource
import au.Unit
import c0.RowScope
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlin.jvm.internal.Lambda
import n0.Text
import nu.Function3
import q0.Composer
import y0.ComposableLambdaImpl

internal object DialogButtons {
    /**
     * Created once with the object, so every OkButton hands TextButton the same label instance.
     */
    val okButton: ComposableLambdaImpl =
        ComposableLambdaImpl(
            1791992963,
            object : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
                override fun invoke(p1: RowScope, p2: Composer, p3: Int): Unit {
                    // Nothing changed and the composer may skip: jump over this group.
                    if ((p3 and 0x51) == 16 && p2.skipping) {
                        p2.skipToGroupEnd()
                    } else {
                        // The label string is looked up through the composer, so it follows the
                        // current resources. Every other argument is left at a null, zero or false
                        // value.
                        Text(
                            stringResource(R.string.dialog_button_ok, p2),
                            null,
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            p2, 0, 0, 0x1FFFE
                        )
                    }
                    return Unit
                }
            },
            false
        )

    /**
     * Same shape as okButton; it differs only in its key and the string resource it shows.
     */
    val cancelButton: ComposableLambdaImpl =
        ComposableLambdaImpl(
            1544024769,
            object : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
                override fun invoke(p1: RowScope, p2: Composer, p3: Int): Unit {
                    // Nothing changed and the composer may skip: jump over this group.
                    if ((p3 and 0x51) == 16 && p2.skipping) {
                        p2.skipToGroupEnd()
                    } else {
                        Text(
                            stringResource(R.string.dialog_button_cancel, p2),
                            null,
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            p2, 0, 0, 0x1FFFE
                        )
                    }
                    return Unit
                }
            },
            false
        )
}
