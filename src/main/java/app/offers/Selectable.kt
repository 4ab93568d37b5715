/*
 * Marks any model that reports whether it is currently selected.
 */
package app.offers

interface Selectable {
    val isSelected: Boolean
}
