package app.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

/** The shadow under the screens' cards. */
fun Modifier.cardShadow(): Modifier = shadow(2.dp)
