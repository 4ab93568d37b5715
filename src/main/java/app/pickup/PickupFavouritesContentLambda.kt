/*
 * Composable body for the favourites list. Unless it is skipped, it calls AppTheme with false as
 * the first argument and, inside it, draws AddressSuggestionsFromLiveData bound to the favourites
 * of the view model's bannerState. The view model is read through viewModelOf() on each run of the
 * inner body, not captured when this object is built.
 */
package app.pickup

import address.suggestions.AddressSuggestionsFromLiveData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.theme.AppTheme
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment

class PickupFavouritesContentLambda(val f: PickupAddressFragment) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // Nothing changed since the last composition: skip this group
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
                AppTheme(false, composableLambda(p1, 2076522006, true,
                    { p3: Composer, p4: Int ->
                        if ((p4 and 11) == 2 && p3.skipping) {
                            p3.skipToGroupEnd()
                        } else {
                            AddressSuggestionsFromLiveData(
                                lazyState = 2,
                                maxHeight = 8,
                                    composer = p3,
                                    modifier = null,
                                    value = f.viewModelOf().bannerState.favourites
                                )
                        }
                    }), p1, 48, 1)
        }
    }
}
