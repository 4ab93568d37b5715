/*
 * Promo charge row whose type is fixed to REGULAR. It adds a promo code display name to the
 * inherited value and title. Equality and hashing are written out by hand over all four fields.
 */
package app.history.model

class HistoryDetailsPromoChargeModel(
    override val value: String,
    override val title: String,
    val promoCodeDisplayName: String,
) : HistoryDetailsItem(value, title, HistoryDetailsType.REGULAR) {
    /**
     * Overriding with a fixed REGULAR value makes type non-null here, so equals and hashCode can
     * use it without null checks.
     */
    override val type: HistoryDetailsType = HistoryDetailsType.REGULAR

    /**
     * Matches only another HistoryDetailsPromoChargeModel whose value, title, type and promo code
     * name are all equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HistoryDetailsPromoChargeModel) {
            return false
        }
        if (value != other.value) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (promoCodeDisplayName != other.promoCodeDisplayName) {
            return false
        }

        return true
    }

    /**
     * Folds the same four fields that equals compares, multiplying by 31 at each step, so equal
     * objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + promoCodeDisplayName.hashCode()
        return result
    }

    override fun toString(): String =
        "HistoryDetailsPromoChargeModel(value=$value, title=$title, type=$type, promoCodeDisplayName=$promoCodeDisplayName)"
}
