package app.dialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.ralvirex.taxibooker.lataxis.newcastle.R

/** The sheet where the passenger types a tip of their own, starting from [initial]; OK hands it to [onAmount]. */
@Composable
fun CustomTipInputSheet(initial: String, onVisibilityChange: (Boolean) -> Unit, onAmount: (String) -> Unit) {
    val amount = remember { mutableStateOf(initial) }
    AlertDialog(
        onDismissRequest = { onVisibilityChange(false) },
        title = { Text(stringResource(R.string.elnoVia_screen_custom_tip_input)) },
        text = { TextField(amount.value, { amount.value = it }) },
        confirmButton = { TextButton(onClick = { onAmount(amount.value) }) { Text(stringResource(R.string.dialog_button_ok)) } },
    )
}
