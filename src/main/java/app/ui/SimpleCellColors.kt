/*
 * Holds the colors for a cell's title, subtitle, start icon and end icon. Equality, hashing and
 * the text form are written by hand and cover all four fields.
 */
package app.ui

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Compose's Immutable annotation promises these values never change after construction.
 */
@Immutable
class SimpleCellColors(
    val titleColor: Color,
    val subtitleColor: Color,
    val startIconTint: Color,
    val endIconTint: Color
) {

    /**
     * Leaves both icon tints as Color.Unspecified.
     */
    constructor(titleColor: Color, subtitleColor: Color) : this(titleColor, subtitleColor, Color.Unspecified, Color.Unspecified)

    override fun equals(other : Any?)
          = (other is SimpleCellColors) && titleColor == other.titleColor
            && subtitleColor == other.subtitleColor
            && startIconTint == other.startIconTint
            && endIconTint == other.endIconTint

    /**
     * Combines the four hashes in the same order that equals compares them, e.g. h = ((t·31 +
     * s)·31 + a)·31 + e, so equal objects hash alike.
     */
    override fun hashCode() = ((titleColor.hashCode() * 31 +
            subtitleColor.hashCode()) * 31 +
            startIconTint.hashCode()) * 31 +
            endIconTint.hashCode()

    /**
     * The braces around startIconTint only wrap that interpolation across lines; the output is the
     * same as a one-line template.
     */
    override fun toString() =
        "SimpleCellColors(titleColor=$titleColor, subtitleColor=$subtitleColor, startIconTint=${
            startIconTint
        }, endIconTint=$endIconTint)"

}
