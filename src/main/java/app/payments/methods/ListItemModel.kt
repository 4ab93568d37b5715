package app.payments.methods

/** A row of a list screen: a section header, a payment method, an action. */
interface ListItemModel
