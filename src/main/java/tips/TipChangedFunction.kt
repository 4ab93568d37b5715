/*
 * Text-change callback that forwards each new tip string to the custom tip view model.
 */
package tips

import app.tips.SetCustomTipMenuViewModel

class TipChangedFunction(
    private val receiver: SetCustomTipMenuViewModel
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        receiver.onTipChanged(text)
    }
}
