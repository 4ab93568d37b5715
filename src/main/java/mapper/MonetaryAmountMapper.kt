package mapper

import monetary.MonetaryAmountType

/** Amounts as the API names their base. */
object MonetaryAmountMapper {
    fun toMonetaryAmountBase(type: MonetaryAmountType): String = type.name
}
