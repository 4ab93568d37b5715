/*
 * Builds a painter, content description and tint from the item's endIcon. It then draws them
 * through n0.c2_2.a with a modifier that pads the start by dimen60 and sizes the icon to dimen48.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * Trailing icon of an input cell. Without an end icon in the model a chevron tinted with the
 * theme color is shown.
 */
class ItemLabelContent(
    val item : CouponInputModel
) : Function2<q0.j_2, Int, Unit> {
    override fun invoke(q: q0.j_2, changed: Int) {
        if ((changed and 0b1011) == 2 && q.u()) {
            q.y()
        } else {
            val modifier = Modifier
                .padding(start = dimen60)
                .size(dimen48)
            val icon = item.endIcon
            // Uses the endIcon's iconRes, or R.drawable.ic_chevron_right when endIcon is null.
            val painter = d2.d_2.a(icon?.iconRes ?: R.drawable.ic_chevron_right, q)
            val contentDescription = icon?.contentDescription ?: ""
            // Each q.e call here is matched by a q.H: the inner pair sits inside the else branch,
            // and the outer pair closes after the tint is chosen.
            q.e(1799952957)
            // An icon supplied by the model is drawn with Color.Unspecified as its tint.
            val tint = if (icon != null) {
                Color.Unspecified
            } else {
                q.e(41216666)
                // The cast throws if the value read for LocalPsColors is not a PsColors.
                val colors = q.v(LocalPsColors) as PsColors
                q.H()
                colors.colorSlot02
            }
            q.H()
            n0.c2_2.a(painter, contentDescription, modifier, tint, q, 392, 0)
        }
    }
}
