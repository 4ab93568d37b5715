package cardbrand

import app.payment.model.CardBrandType

/** A card's brand from the start of its number (UNKNOWN when no brand's numbers start that way). */
class CardBrandLookup {
    operator fun get(number: String): CardBrandType =
        CardBrandType.values().firstOrNull { it.numberPattern.matches(number) } ?: CardBrandType.UNKNOWN
}
