package app.ride.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/** A dialog over the screen with [content]; dismissing it tells [setShowDialog] false. */
@Composable
fun BottomSheetDialog(setShowDialog: (Boolean) -> Unit, content: @Composable () -> Unit) {
    Dialog(onDismissRequest = { setShowDialog(false) }) {
        Surface(modifier = Modifier.padding(16.dp)) { content() }
    }
}
