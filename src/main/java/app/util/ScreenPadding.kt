package app.util

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.theme.AppDimens

/** The padding of a screen's content from its edges. */
fun Modifier.screenPadding(): Modifier = padding(AppDimens.screenPadding)
