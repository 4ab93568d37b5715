/*
 * Draws the tooltip sheet from CancellationReasonViewModel's LiveData. TooltipScreen turns each
 * field into Compose state and passes plain values down. TooltipContent lays out a heading, a
 * divider, a row with an optional icon beside the subtitle, and a full-width button.
 * TooltipContent reads nothing from the view model, so it can be rendered with fixed values. The
 * sheet redraws each time refreshState posts new values.
 */
package tooltip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.theme.AppDimens
import app.theme.AppTextStyles
import app.theme.AppTheme
import app.ui.AppBottomSheetContainer as BottomSheetBase
import app.ui.components.IconModel
import app.deliveryorder.model.ButtonState
import components.PrimaryButton as AppButton

@Composable
internal fun TooltipScreen(viewModel: CancellationReasonViewModel) {
    // observeAsState needs a value before the first post arrives. Until refreshState posts, the
    // title and subtitle render empty and the button shows blank text with a no-op click. details
    // has no default, so it starts as null and no icon is shown.
    val title by viewModel.title.observeAsState("")
    val details by viewModel.details.observeAsState()
    val subtitle by viewModel.subtitle.observeAsState(AnnotatedString(""))
    val button by viewModel.okButtonState.observeAsState(ButtonState("", false, false, false, {}))

    // The sheet container receives the content as a lambda, and TooltipContent runs inside it.
    BottomSheetBase(content = { TooltipContent(title, details, subtitle, button) })
}

@Composable
internal fun TooltipContent(
    title: String,
    details: IconModel?,
    subtitle: AnnotatedString,
    primaryAction: ButtonState,
) {
    // spacedBy puts a dimen62 gap between every child. The Spacer before the button therefore adds
    // its own height on top of that gap, which doubles the space above the button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimens.dimen21),
        verticalArrangement = Arrangement.spacedBy(AppDimens.dimen62)
    ) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppDimens.dimen60),
            color = AppTheme.colorScheme.text,
            style = AppTextStyles.headingStyle
        )
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = AppTheme.colorScheme.divider
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AppDimens.dimen62)
        ) {
            // The icon appears only when buildDetails returned a model. With null, the subtitle
            // sits alone in the row.
            if (details != null) {
                // Color.Unspecified keeps the drawable's own colors. The empty contentDescription
                // gives screen readers no label for the icon. When size is null, Modifier is
                // passed unchanged and Icon's own default sizing applies.
                Icon(
                    painter = painterResource(id = details.resourceId),
                    contentDescription = "",
                    modifier = details.size?.let { Modifier.size(it) } ?: Modifier,
                    tint = Color.Unspecified
                )
            }
            Text(
                text = subtitle,
                color = AppTheme.colorScheme.text,
                style = AppTextStyles.regular.displayStyle
            )
        }
        Spacer(modifier = Modifier.height(AppDimens.dimen62))
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            state = primaryAction
        )
    }
}
