/*
 * Holds the arguments for one call to the composable dalleLorTripContent, namely the modifier,
 * screen state, four callbacks and two flag words, and replays that call each time it is invoked
 * with a Composer.
 */
package app.pelretec

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2

// Define the class that implements the lambda Function2<Composer, Int, Unit>
class DalleLorTripContent(
    private val modifier: Modifier,
    private val uiState: DalleLorTripScreenState,
    private val onBack: () -> Unit,
    private val onTipSelected: (Tip) -> Unit,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val flags: Int,
    private val flags2: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The composer comes from the caller rather than being stored; flags gets its lowest bit set
     * before updateChangedFlags, while flags2 is passed through as is.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Call the composable dalleLorTripContent, passing all necessary parameters
        dalleLorTripContent(
            modifier = modifier,
            uiState = uiState,
            onBack = onBack,
            onTipSelected = onTipSelected,
            onConfirm = onConfirm,
            onDismiss = onDismiss,
            composer = composer,
            changed = updateChangedFlags(flags or 1),
            changed1 = flags2
        )
    }
}
