/*
 * Click callback that runs the option's onClick and does nothing when it is null.
 */
package tips

import tipmodel.TipOption

class TipSubmitAction(
    private val tipItem: TipOption
) : Function0<Unit> {
    override fun invoke() {
        tipItem.onClick?.invoke()
    }
}
