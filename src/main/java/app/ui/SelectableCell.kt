package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.offers.Selectable
import app.theme.AppTheme
import app.ui.components.CellModel

/** A panel of content with a divider below it. */
@Composable
fun HorizontalDividerPanel(content: @Composable () -> Unit) {
    Column {
        content()
        Divider(color = AppTheme.colors.divider)
    }
}

/** A row to choose: its [content] over the width left by its [endContent]; a tap anywhere on it chooses it. */
@Composable
fun SelectableCell(
    modifier: Modifier = Modifier,
    content: @Composable (Modifier) -> Unit,
    endContent: @Composable (Modifier) -> Unit,
    onClick: () -> Unit,
) {
    Row(Modifier.clickable(onClick = onClick).then(modifier), verticalAlignment = Alignment.CenterVertically) {
        content(Modifier.weight(1f))
        endContent(Modifier)
    }
}

/** A cell's title as a line of text. */
@Composable
fun Cell(modifier: Modifier = Modifier, model: CellModel) {
    Text(model.title.orEmpty(), modifier, style = AppTheme.typography.bodyText)
}

/** The radio button of a choice: on while it is the one selected (the row handles taps). */
@Composable
fun RadioBox(modifier: Modifier = Modifier, model: Selectable) {
    RadioButton(selected = model.isSelected, onClick = null, modifier = modifier)
}
