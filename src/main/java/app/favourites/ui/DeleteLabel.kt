/*
 * Composable body of a clickable delete label for the row at index. It builds a fixed-size box,
 * remembers one ItemSelectAction per (callback, index) pair, and emits a box node holding text
 * from R.string.generic_delete in the theme's deleteTextColor. The unused modifier argument has no
 * effect.
 */
package app.favourites.ui

import com.ralvirex.taxibooker.lataxis.newcastle.R
import app.theme.AppColorScheme
import theme.AppThemeLocals

class DeleteLabel(
    private val index: Int,
    modifier: Int,
    private val onItemSelected: (Int) -> Unit,
) : (q0.j_2, Int) -> Unit {
    override fun invoke(composer: q0.j_2, changed: Int) {
        // If changed masked with 11 equals 2 (for example changed = 2 gives 2 and 11 = 2) and
        // composer.u() returns true, composer.y() is called and nothing is emitted.
        if ((changed and 11) == 2 && composer.u()) {
            composer.y()
            return
        }
        val boxModifier = androidx.compose.foundation.layout.e_2.d(
            androidx.compose.foundation.layout.e_2.p(androidx.compose.ui.e_2.a_2.b, FavouritesListDimens.deleteActionSize),
        )
        val index = this.index
        // The index is boxed here so it can be compared by composer.J together with the callback.
        val boxedIndex: Int? = index
        // Remembered click action, recreated when the callback or the index changes
        composer.e(511388516)
        val onItemSelected = this.onItemSelected
        val callbackChanged = composer.J(onItemSelected)
        val anyChanged = composer.J(boxedIndex) or callbackChanged
        var action = composer.f()
        // A new ItemSelectAction is built and stored only when an input changed or the slot held
        // q0.j_2.a_2.a. Otherwise the stored instance is reused, so the click target keeps its
        // identity across recompositions.
        if (anyChanged || action === q0.j_2.a_2.a) {
            action = ItemSelectAction(onItemSelected, index)
            composer.C(action)
        }
        composer.H()
        @Suppress("UNCHECKED_CAST")
        val clickableModifier = androidx.compose.foundation.f_2.c(boxModifier, false, null, action as () -> Unit, 7)
        // Box layout node holding the label
        val alignment = d1.a_2.a_3.e
        composer.e(733328855)
        val measurePolicy = c0.f_2.c(alignment, false, composer)
        composer.e(-1323940314)
        val compositeKeyHash = composer.E()
        val localMap = composer.A()
        val nodeFactory = y1.e_2.a_2.b_5
        val content = w1.r_2.c(clickableModifier)
        // If the composer's x() is not a q0.d_2, the code calls a1.d_2.C0() and then throws
        // NullPointerException.
        if (composer.x() !is q0.d_2) {
            a1.d_2.C0()
            throw NullPointerException()
        }
        composer.t()
        // The node is created from nodeFactory only when composer.m() is true. Otherwise
        // composer.B() is called and the existing node is used.
        if (composer.m()) {
            composer.K(nodeFactory)
        } else {
            composer.B()
        }
        a10.p1_2.r0(composer, measurePolicy, y1.e_2.a_2.f_4)
        a10.p1_2.r0(composer, localMap, y1.e_2.a_2.e_4)
        val setKeyHash = y1.e_2.a_2.i
        // The composite key hash is written again only when a node is being created or the stored
        // value differs from compositeKeyHash.
        if (composer.m() || composer.f() != compositeKeyHash) {
            androidx.activity.f_2.n(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
        }
        androidx.fragment.app.e0_2.g(0, content, q0.n2_2(composer), composer, 2058660585)
        val label = a1.d_2.j1(R.string.generic_delete, composer)
        composer.e(41216666)
        // The colour scheme is read from AppThemeLocals.localColors, so the label follows the
        // active theme.
        val colors = composer.v(AppThemeLocals.localColors) as AppColorScheme
        composer.H()
        val color = colors.deleteTextColor
        val textAlign = r2.h_2(3)
        n0.d6_2.b(label, null, color, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130554)
        androidx.appcompat.widget.d_2.o(composer)
    }
}
