/*
 * Shows a menu in a bottom drawer laid over the screen's own layout content. The drawer opens and
 * closes only by following the view model's loading flag. PassengerAppMenuScreen reads the view
 * model's LiveData and StateFlow and passes plain values to MenuDrawerContent. MenuDrawerContent
 * stacks a toolbar, a divider and a scrolling list of MenuItemRow entries, and each row draws its
 * icon and badge through MenuHeader and MenuIcon. User actions go back through callbacks: a
 * toolbar click calls onDismiss, the live-location dialog calls onCheckedChange, and each item
 * runs its own onClick.
 */
package app.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomDrawer
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.deliveryorder.model.ToolbarModel
import app.deliveryorder.model.ModelInfo
import rq.ShareLiveLocationDialogScreen
import app.menu2.MenuItemModel
import app.theme.AppDimens
import app.theme.AppTypography
import app.theme.LocalAppColorScheme
import app.ui.components.IconModel
import app.ui.components.MenuListItem
import app.ui.ModelBadgeWithSlot
import app.ui.ToolbarContent
import app.ui.components.IconComposable
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.graphics.Color
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun PassengerAppMenuScreen(
    menuModel: MenuViewModel,
    layoutContent: @Composable () -> Unit,
) {

    // The initial values give non-null defaults before any LiveData emission, so the later !!
    // reads hold until a null is posted.
    val isLoading = menuModel.loadingState.observeAsState(false)
    val toolbarModel = menuModel.toolbarLiveData.observeAsState(ToolbarModel())
    val menuItems = menuModel.menuItemsLiveData.observeAsState(emptyList())

    val bottomDrawerState = rememberBottomDrawerState(initialValue = BottomDrawerValue.Closed)
    val state = menuModel.state.collectAsState()

    // Expands or closes the drawer whenever the flag changes
    LaunchedEffect(isLoading.value) {
        if (isLoading.value) {
            // LaunchedEffect restarts whenever the flag changes, which cancels its previous scope,
            // so a drawer animation still running for the old value stops before the new one
            // starts.
            launch(Dispatchers.Main) { bottomDrawerState.expand() }
        } else {
            launch(Dispatchers.Main) { bottomDrawerState.close() }
        }
    }

    // Gestures are turned off, so the drawer cannot be dragged open or shut and moves only with
    // the loading flag. The drawer content is built again from the latest observed values on each
    // recomposition.
    BottomDrawer(
        content = layoutContent,
        drawerState = bottomDrawerState,
        gesturesEnabled = false,
        drawerElevation = 0.dp,
        drawerContent = {
            MenuDrawerContent(
                state = state.value,
                toolbarModel = toolbarModel.value!!,
                items = menuItems.value!!,
                onDismiss = menuModel::onDismiss,
                onCheckedChange = menuModel::onCheckedChange
            )
        },
    )
}


@Composable
fun MenuDrawerContent(
    state: MenuScreenState,
    onCheckedChange: (Boolean) -> Unit,
    toolbarModel: ToolbarModel,
    items: List<MenuItemModel>,
    onDismiss: () -> Unit
) {

    Column(modifier = Modifier.fillMaxSize()) {

        Spacer(Modifier.height(AppDimens.menuTopSpacing))
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_xsmall)))

        ToolbarContent(model = toolbarModel, onToolbarContentClick = { onDismiss() })

        Spacer(Modifier.height(dimensionResource(R.dimen.padding_default)))
        Divider(
            modifier = Modifier.padding(start = AppDimens.dimen21, end = AppDimens.dimen21),
            color = LocalAppColorScheme.current.border
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_xsmall)))

        // Only this inner column scrolls, so the toolbar and divider above it stay in place while
        // a long item list scrolls beneath them.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            items.forEach { item ->
                MenuItemRow(item)
            }
        }
    }
    // The dialog sits after the Column rather than inside it, so it is not part of the scrolling
    // list. It appears only while the screen state flag is set, and its Boolean result goes
    // straight to onCheckedChange.
    if (state.isLiveLocationSharingBottomSheetVisible) {
        ShareLiveLocationDialogScreen { onCheckedChange(it) }
    }
}


@Composable
fun MenuItemRow(
    model: MenuItemModel,
) {
    // A hidden item returns before any layout, so it takes up no padding or height in the list.
    if (!model.isVisible) return
    val itemModifier = Modifier.padding(
        start = AppDimens.dimen21,
        end = AppDimens.dimen21,
    )
    // MenuListItem gets two slot lambdas, and each one is handed a modifier. The leading slot adds
    // dimen62 end padding to keep the icon apart from the text. The text slot limits the label to
    // one line and ends it with an ellipsis.
    MenuListItem(
        itemModifier,
        { modifier ->
            val itemInnerModifier = modifier.padding(end = AppDimens.dimen62)
            MenuHeader(itemInnerModifier, model.icon, model.badge)
        },
        { modifier ->
            Text(
                text = model.text,
                modifier = modifier,
                color = LocalAppColorScheme.current.text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.current.bodyText,
            )
        },
        height = AppDimens.menuItemHeight,
        onClick = model.onClick,
    )
}


@Composable
fun MenuHeader(
    modifier: Modifier,
    iconModel: IconModel,
    user: ModelInfo
) {
    // This inner padding has no start inset and dimen08 on the other three sides. It is passed to
    // ModelBadgeWithSlot together with the caller's modifier, slot colour 12 and the item's badge
    // info.
    val modifier1 = Modifier.padding(
        start = 0.dp,
        top = AppDimens.dimen08,
        end = AppDimens.dimen08,
        bottom = AppDimens.dimen08,
    )
    val colorSlot = LocalAppColorScheme.current.colorSlot12
    ModelBadgeWithSlot(modifier, modifier1, colorSlot, user) {
        MenuIcon(iconModel)
    }
}

/** The item's icon at the menu's size and tint; it is not announced apart from its item. */
@Composable
fun MenuIcon(icon: IconModel) {
    IconComposable(
        modifier = Modifier.clearAndSetSemantics {},
        icon = icon.copy(size = AppDimens.dimen13),
        tint = LocalAppColorScheme.current.colorSlot02,
    )
}
