package app.modifier

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier

/** A row of form fields side by side: as tall as its tallest field. */
fun Modifier.inputRow(): Modifier = height(IntrinsicSize.Min)
