/*
 * Composable body for the main sheet. It remembers a live state of the view model's
 * favouritesRepository in the outer composition, then renders SheetContentComposable with that
 * state inside AppTheme.
 */
package app.pickup

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.common.AppHelpers
import app.theme.AppTheme
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment

class PickupPrimaryContentLambda(val f: PickupAddressFragment) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // Nothing changed since the last composition: skip this group
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
                val state = AppHelpers.rememberLiveStateDefault(
                    f.viewModelOf().favouritesRepository,
                    composer = p1
                )
                AppTheme(false, composableLambda(p1, 1989590814, true,
                    { p3: Composer, p4: Int ->
                        SheetContentComposable(
                            value = state
                        )
                    }), p1, 48, 1)

        }
    }
}
