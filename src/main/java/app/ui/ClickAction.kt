/*
 * On invoke, requests focus on source first, then runs the item's onClick.
 */
package app.ui

import androidx.compose.ui.focus.FocusRequester

class ClickAction(val source : FocusRequester, val item : CellActionModel) : Function0<Unit> {
    override fun invoke() {
        source.requestFocus()
        item.onClick.invoke()
    }
}
