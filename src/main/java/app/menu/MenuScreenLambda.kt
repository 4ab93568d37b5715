/*
 * Stores the arguments of one MenuDrawerContent call and replays them as a two-parameter function
 * of a Composer and an Int.
 */
package app.menu

import androidx.compose.runtime.Composer
import app.common.ChangedFlags
import app.deliveryorder.model.ToolbarModel
import app.menu2.MenuItemModel
import kotlin.jvm.internal.Lambda

// Re-invokes MenuDrawerContent with the captured arguments when its scope recomposes.
class MenuScreenLambda(
    val state: MenuScreenState,
    val onCheckedChange: (Boolean) -> Unit,
    val toolbarModel: ToolbarModel,
    val items: List<MenuItemModel>,
    val onDismiss: () -> Unit,
    val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * p2 is ignored; the changed value comes from the captured field, with its lowest bit set
     * before updateChangedFlags runs.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Captured fields map onto parameters with other names; for example, onCheckedChange is
        // passed as onSwitchChange.
        MenuDrawerContent(
            menuScreenState = state,
            onSwitchChange = onCheckedChange,
            toolbarModel = toolbarModel,
            items = items,
            onDismiss = onDismiss,
            composer = p1,
            changed1 = ChangedFlags.updateChangedFlags(changed or 0x1)
        )
    }
}
