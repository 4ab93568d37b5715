/*
 * Composable body for the suggestion sheet. It uses the same AppTheme wrapper and
 * AddressSuggestionsFromLiveData call as the favourites content, but binds them to the location
 * source's favouriteItemsLiveData instead of the banner state. The view model is fetched through
 * viewModelOf() each time the inner body composes.
 */
package app.pickup

import address.suggestions.AddressSuggestionsFromLiveData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.theme.AppTheme
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment

class PickupSheetContentLambda(val f: PickupAddressFragment) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // Nothing changed since the last composition: skip this group
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
                AppTheme(false, composableLambda(p1, -404652587, true,
                    { p3: Composer, p4: Int ->
                        if ((p4 and 11) == 2 && p3.skipping) {
                            p3.skipToGroupEnd()
                        } else {
                            AddressSuggestionsFromLiveData(
                                lazyState = 2,
                                maxHeight = 8,
                                    composer = p3,
                                    modifier = null,
                                    value = f.viewModelOf().locationSource.favouriteItemsLiveData
                               )
                        }
                    }), p1, 48, 1)
        }
    }
}
