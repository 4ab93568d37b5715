/*
 * Pins the composable's start, top and end edges to its parent's matching edges, leaving the
 * bottom unlinked.
 */
package caltarix

import androidx.constraintlayout.compose.ConstrainScope

object CaltaRixConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.start.linkTo(parent.start)
        scope.top.linkTo(parent.top)
        scope.end.linkTo(parent.end)
    }
}
