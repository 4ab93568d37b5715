package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppDimens
import app.theme.AppTheme

/** A bottom sheet's body: the theme's surface with rounded top corners, its content in a column. */
@Composable
fun AppBottomSheetContainer(content: @Composable ColumnScope.() -> Unit) {
    Surface(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = AppDimens.sheetCornerRadius, topEnd = AppDimens.sheetCornerRadius),
        color = AppTheme.colors.surface,
    ) {
        Column(content = content)
    }
}
