/*
 * When invoked, ignores its own changed argument and forwards the captured URL, modifier and
 * default flags to header. It sets the lowest bit of changedFlags first, so 4 becomes 5.
 */
package app.pairing.codevalidation

private class DriverPhotoWrapper(
    private val imageUrl: String,
    private val modifier: androidx.compose.ui.e_2,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<q0.j_2, Int, Unit> {
    override fun invoke(composer: q0.j_2, changed: Int) {
        header(imageUrl, modifier, composer, a10.c_2.A0(changedFlags or 1), defaultFlags)
    }
}
