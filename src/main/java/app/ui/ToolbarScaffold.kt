/*
 * Lays out a screen column with a header drawn from the toolbar model over a shared background,
 * followed by at most one of a loading banner, an empty state or the caller's content. The two
 * shorter overloads forward to the first with a fixed header height of Dimensions.space_l. The
 * last of them passes no background and shows content only when there is no error.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.ralvirex.taxibooker.lataxis.newcastle.R
import app.theme.Dimensions
import app.deliveryorder.model.ToolbarModel

@Composable
fun ToolbarScaffold(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    showContent: Boolean,
    showEmptyState: Boolean,
    toolbar: ToolbarModel,
    backgroundColor: Color? = null,
    headerHeight: Dp = Dimensions.space_l,
    content: @Composable () -> Unit
) {
    // The background is applied outside the caller's modifier, so padding passed in still sits on
    // the coloured area. With no colour given, the theme background is used.
    Column(
        modifier = Modifier
            .background(color = backgroundColor ?: MaterialTheme.colors.background)
            .then(modifier)
    ) {
        // A small top gap comes before the header, which receives a copy of the toolbar model
        // recoloured with backgroundColor, null included.
        Spacer(modifier = Modifier.height(Dimensions.space_xs))


        // Header
        ToolbarHeader(
                toolbarModel = toolbar.copy(color = backgroundColor),
                height = headerHeight
        )

        Spacer(modifier = Modifier.height(Dimensions.space_l))

        // The first true flag wins, so loading beats the empty state and both beat content. For
        // example, isLoading and showEmptyState both true shows only the banner, and all three
        // false leaves the area under the header empty.
        when {
            isLoading -> {
                Banner(
                    modifier = Modifier
                        .padding(vertical = dimensionResource(R.dimen.padding_large))
                        .align(Alignment.CenterHorizontally),
                    )
            }
            showEmptyState -> {
               EmptyStateView(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                )
            }
            showContent -> {
                content()
            }
        }
    }
}

/** The scaffold under the names the pairing code screen gives its arguments. */
@Composable
fun ToolbarScaffold(
    modifier: Modifier = Modifier,
    overLayPadding: Boolean,
    overLayCloud: Boolean,
    showEmptyState: Boolean,
    toolbarModel: ToolbarModel,
    backgroundStyle: Color,
    content: @Composable () -> Unit
) = ToolbarScaffold(modifier, overLayPadding, overLayCloud, showEmptyState, toolbarModel, backgroundStyle, Dimensions.space_l, content)

/** The scaffold under the names the prebooking details give its arguments: an error shows no content. */
@Composable
fun ToolbarScaffold(
    showLoading: Boolean,
    showError: Boolean,
    showEmpty: Boolean,
    toolbarModel: ToolbarModel,
    content: @Composable () -> Unit
) = ToolbarScaffold(Modifier, showLoading, !showError, showEmpty, toolbarModel, null, Dimensions.space_l, content)
