/*
 * Immutable fleet entry that carries its own click callback.
 */
package app.offers

data class FleetModel(
    val id: String,
    val name: String,
    val isSelected: Boolean,
    val onClick: (String) -> Unit,
)
