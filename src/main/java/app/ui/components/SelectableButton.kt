package app.ui.components

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme

/** One choice of a list: its text, filled in the theme's main colour while it is the one selected. */
@Composable
fun <T> SelectableButton(modifier: Modifier = Modifier, buttonModel: SelectableButtonModel<T>) {
    val colors = AppTheme.colorScheme
    OutlinedButton(
        onClick = { buttonModel.onClick(buttonModel.selection) },
        modifier = modifier,
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = if (buttonModel.isSelected) colors.getColorSlot01 else colors.getColorSlot11,
            contentColor = if (buttonModel.isSelected) colors.getColorSlot11 else colors.getColorSlot01,
        ),
    ) {
        Text(buttonModel.text, style = AppTheme.typography.buttonText)
    }
}
