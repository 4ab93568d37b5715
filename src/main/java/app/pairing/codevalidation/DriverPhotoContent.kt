/*
 * Holds a modifier and an image URL, and when invoked with a composer and a changed value it
 * either returns early or makes one call. That call gets the URL, an object built from the
 * composer's Context, the modifier combined with j0.g_2.a, and the ic_driver_placeholder drawable.
 */
package app.pairing.codevalidation

import android.content.Context
import com.ralvirex.taxibooker.lataxis.newcastle.R

private class DriverPhotoContent(
    private val modifier: androidx.compose.ui.e_2,
    private val imageUrl: String,
) : Function2<q0.j_2, Int, Unit> {
    override fun invoke(composer: q0.j_2, changed: Int) {
        // Only the bits in mask 0x000b decide the early exit. For changed = 2 the result is 2, and
        // if composer.u() is also true then composer.y() runs and nothing else does. For changed =
        // 3 the result is 3, and the call below runs.
        if ((changed and 0x000b) == 2 && composer.u()) {
            composer.y()
            return
        }

        f6.n_2.b(
            p6.h_2
                .a_2(composer.v(z1.l0_2.b_5) as Context)
                .apply {
                    // The URL is stored in field c of the object returned by a_2, and then b() and
                    // a() are called on it.
                    c = imageUrl
                    b()
                }
                .a(),
            null,
            a10.s2_2.E(
                modifier,
                j0.g_2
                    .a,
            ),
            d2.d_2.a(R.drawable.ic_driver_placeholder, composer),
            null,
            null,
            null,
            null,
            null,
            null,
            w1.f_2.a_2.a,
            0.0f,
            null,
            0,
            composer,
            4152,
            6,
            15344,
        )
    }
}
