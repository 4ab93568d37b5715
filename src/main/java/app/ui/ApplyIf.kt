package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** This modifier, with [block] applied when [condition] holds. */
@Composable
fun Modifier.applyIf(condition: Boolean, block: @Composable Modifier.() -> Modifier): Modifier =
    if (condition) block() else this
