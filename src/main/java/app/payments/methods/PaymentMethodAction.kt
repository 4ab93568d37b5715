/*
 * A list row for an action, holding text, an optional icon and an optional click handler.
 */
package app.payments.methods

data class PaymentMethodActionModel(
    val text: String,
    val icon: Int?,
    val onClick: (() -> Unit)?,
) : ListItemModel
