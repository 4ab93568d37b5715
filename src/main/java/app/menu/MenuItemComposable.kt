/*
 * Adapts MenuHeader to a composable function value by binding its modifier, icon and user state
 * when constructed. It builds the change flags from the stored value, not from the incoming
 * changed argument.
 */
package app.menu

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.components.IconModel
import app.deliveryorder.model.UserModel

internal class MenuItemComposable(
    private val modifier: Modifier,
    private val icon: IconModel,
    private val state: UserModel,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored flags get their lowest bit set before Compose's updateChangedFlags adjusts
        // them for MenuHeader.
        val effectiveChanged = updateChangedFlags(changedFlags or 0b1)
        MenuHeader(modifier, icon, state, composer, effectiveChanged)
    }
}
