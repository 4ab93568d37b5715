/*
 * Draws a flat top app bar with an optional round navigation button and text action, then stacks a
 * title and subtitle block beneath it. ToolbarContent and ToolbarHeader each read a ToolbarModel
 * and pass its icon, color and action to the private AppBar, along with their own column as the
 * content lambda. AppBar lays out the TopAppBar first and only then invokes that lambda, so the
 * texts always sit under the bar rather than in its title slot. ToolbarContent makes the whole
 * text block clickable and adds a chevron beside the subtitle, while ToolbarHeader is static and
 * lets the caller size the placeholder shown when there is no title.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.deliveryorder.model.ToolbarModel
import app.theme.AppTheme
import app.theme.AppDimens
import app.ui.components.ActionableTextModel
import app.ui.components.IconModel
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * Keeps the block's height stable when fields are missing: a null title becomes a
 * padding_default-high spacer and a null subtitle a dimen62-high spacer. Only null counts as
 * missing here, so an empty or blank title still produces a Text. For example, title "Trip" with a
 * null subtitle gives the heading followed by the dimen62 spacer.
 */
@Composable
fun ToolbarContent(
    model: ToolbarModel,
    onToolbarContentClick: () -> Unit
) {
    AppBar(
        navigationIcon = model.toolbarNavigationIconModel,
        color = model.color,
        action = model.toolbarAction,
        content = {
            Column(
                modifier = Modifier.clickable(onClick = { onToolbarContentClick() })
            ) {
                if(model.title != null) {
                    Text(
                        text = model.title,
                        style = AppTheme.typography.heading2,
                        color = AppTheme.colorScheme.colorSlot02,
                        modifier = Modifier.padding(
                            start = AppDimens.dimen21,
                            top = dimensionResource(id = R.dimen.padding_xsmall),
                            end = AppDimens.dimen21
                        )
                    )
                } else {
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_default)).fillMaxWidth())
                }

                // The elvis applies to the result of let, which is the Unit returned by Row and
                // never null, so the trailing spacer appears only when subtitle itself is null.
                model.subtitle?.let {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives the text all width the chevron does not need, so the
                        // chevron stays at the end edge and a long subtitle wraps instead of
                        // pushing it out.
                        Text(
                            text = it,
                            style = AppTheme.typography.subHead,
                            color = AppTheme.colorScheme.colorSlot03,
                            modifier = Modifier
                                .padding(start = AppDimens.dimen21, top = 6.dp, end = AppDimens.dimen21)
                                .weight(1f)
                        )

                        Icon(
                            painter = painterResource(id = R.drawable.ic_chevron_right_small),
                            contentDescription = null,
                            tint = AppTheme.colorScheme.colorSlot06,
                            modifier = Modifier.padding(
                                top = dimensionResource(id = R.dimen.padding_xsmall),
                                end = AppDimens.dimen21
                            )
                        )
                    }
                } ?: Spacer(modifier = Modifier.height(AppDimens.dimen62).fillMaxWidth())
            }
        }
    )
}

/**
 * Unlike ToolbarContent, this uses isNullOrBlank, so a title such as " " is treated as absent and
 * replaced by a spacer of the given height (dimen64 by default). A blank subtitle leaves no
 * placeholder, so the block can be shorter than in ToolbarContent.
 */
@Composable
fun ToolbarHeader(
    toolbarModel: ToolbarModel,
    height: Dp = AppDimens.dimen64
) {
    AppBar(
        navigationIcon = toolbarModel.toolbarNavigationIconModel,
        color = toolbarModel.color,
        action = toolbarModel.toolbarAction,
        content = {
            Column {
                if(!toolbarModel.title.isNullOrBlank()) {
                    Text(
                        text = toolbarModel.title,
                        style = AppTheme.typography.heading2,
                        color = AppTheme.colorScheme.colorSlot02,
                        modifier = Modifier.padding(
                            start = AppDimens.dimen21,
                            top = AppDimens.dimen21,
                            end = AppDimens.dimen21,
                        )
                    )
                } else {
                    Spacer(modifier = Modifier
                        .height(height)
                        .fillMaxWidth())
                }

                if(!toolbarModel.subtitle.isNullOrBlank()) {
                    Text(
                        text = toolbarModel.subtitle,
                        style = AppTheme.typography.subHead,
                        color = AppTheme.colorScheme.colorSlot03,
                        modifier = Modifier.padding(
                            start = AppDimens.dimen21,
                            top = dimensionResource(id = R.dimen.padding_xsmall),
                            end = AppDimens.dimen21,
                        )
                    )
                }
            }
        }
    )
}

/**
 * A null color falls back to the theme surface color, and elevation 0 keeps the bar flat against
 * what follows. The title slot is left empty on purpose because callers' text is placed below the
 * bar.
 */
@Composable
private fun AppBar(
    color: Color?,
    navigationIcon: IconModel?,
    action: ActionableTextModel?,
    content: @Composable () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        TopAppBar(
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = color ?: MaterialTheme.colors.surface,
            elevation = 0.dp,
            navigationIcon = {
                if(navigationIcon != null) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Leaves a gap 4 dp narrower than the dimen21 start inset used by the
                        // texts below.
                        Spacer(
                            modifier = Modifier.width(AppDimens.dimen21 - 4.dp)
                        )
                        // Clip comes before background so the fill is drawn inside the circle. The
                        // handler is nullable, so an icon without onClick still shows ripple
                        // feedback on tap but does nothing.
                        IconButton(
                            modifier = Modifier
                                .size(dimensionResource(R.dimen.min_size))
                                .clip(shape = CircleShape)
                                .background(AppTheme.colorScheme.colorSlot01),
                            onClick = { navigationIcon.onClick?.invoke() },
                        ) {
                            Icon(
                                painter = painterResource(id = navigationIcon.resourceId),
                                contentDescription = "",
                                tint = AppTheme.colorScheme.colorSlot06,
                                modifier = Modifier.padding(12.dp),
                            )
                        }
                    }
                }
            },
            title = {},
            actions = {
                if (action != null) {
                    // Shown only when the model supplies an action, inset dimen60 from the end
                    // edge.
                    TextButton(
                        modifier = Modifier.padding(end = AppDimens.dimen60),
                        action = action
                    )
                }
            },
        )
        // The title content is laid out below the app bar
        content()
    }
}
