/*
 * Forwards each Boolean to owner.onCheckedChange and does nothing while that is null.
 */
package app.dialog2

class OnCheckedChangeAdapter(val owner: PaymentAuthorizationViewModel) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        owner.onCheckedChange?.invoke(booleanValue)
    }
}
