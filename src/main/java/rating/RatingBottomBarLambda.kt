/*
 * Holds the arguments of one RatingBottomBar call so the composition can run it again with the
 * same values. Invoke ignores its Int and passes changedFlags with its lowest bit set.
 */
package rating

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.deliveryorder.model.ButtonState

class RatingBottomBarLambda(val changedFlags:Int, val defaultFlags:Int, val modifier:Modifier, val buttonState:ButtonState): Function2<Composer, Int, Unit> {
    
    override fun invoke(composer:Composer, intVal:Int): Unit {
        return RatingBottomBar(updateChangedFlags(changedFlags or 1), defaultFlags, composer, modifier, buttonState)
    }
}
