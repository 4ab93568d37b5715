/*
 * A function object that asks its owner BookingUpdateApi to dismiss when invoked.
 */
package booking3

class DismissAction(@JvmField val owner: BookingUpdateApi) : () -> Unit {
    override fun invoke() {
        owner.dismiss()
    }
}
