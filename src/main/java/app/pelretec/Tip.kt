/*
 * A named tip amount option whose selection flag is changed only through copies.
 */
package app.pelretec

data class Tip(
    val amount: Double,
    val name: String,
    val isSelected:Boolean
) {
    fun withSelected(selected: Boolean): Tip {
        return this.copy(isSelected = selected)
    }
}
