package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import app.theme.AppTextStyles
import app.theme.appColors
import com.ralvirex.taxibooker.lataxis.newcastle.R

/** A dialog of [title] over [content]; closing it tells [onVisibilityChange] false. */
@Composable
fun showInPopUpDialog(title: String, onVisibilityChange: (Boolean) -> Unit, content: @Composable () -> Unit) {
    AlertDialog(
        onDismissRequest = { onVisibilityChange(false) },
        title = { Text(title) },
        text = { Column { content() } },
        confirmButton = { TextButton(onClick = { onVisibilityChange(false) }) { Text(stringResource(R.string.dialog_button_ok)) } },
    )
}

/** One explanation: its title over its text. */
@Composable
fun showInfoItem(title: String, text: String) {
    Column {
        Text(title, style = AppTextStyles.bold.body)
        Text(text, style = AppTextStyles.regular.body)
    }
}

/** [content] over the screen when [visible], a plain box of [modifier] in its place while [loading]. */
@Composable
fun Shimmer(modifier: Modifier, visible: Boolean, loading: Boolean, content: @Composable () -> Unit) {
    if (!visible) return
    Box(modifier.fillMaxWidth().background(appColors().background)) { if (!loading) content() }
}
