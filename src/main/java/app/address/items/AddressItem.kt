package app.address.items

/** A row of the address suggestions list: a header or a suggestion. */
interface AddressItem
