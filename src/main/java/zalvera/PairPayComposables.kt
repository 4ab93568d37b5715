/*
 * Renders a driver search-and-pick screen in Compose for a BookingUpdateApi view model. Screen
 * observes three LiveData values (drivers, loading flag, search key) and passes them into
 * DriverList inside a ToolbarScaffold. User actions go back to the view model as callbacks to
 * onGoBack, onSearchChange and onPairingSelected. SearchField keeps its own text state and reports
 * it only on an explicit search. DriverList picks one of three states: a null list, an empty list,
 * or one bordered, clickable DriverRow per entry.
 */
package zalvera

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ralvirex.taxibooker.lataxis.newcastle.R
import common.appColors
import common.appShapes
import common.appTypography
import app.ui.components.IconModel
import app.ui.ToolbarScaffold
import app.theme.AppDimens
import app.theme.AppTheme
import app.theme.DefaultPaddings
import app.deliveryorder.model.ToolbarModel

@Composable
fun Screen(
    viewModel: BookingUpdateApi
) {
    // observeAsState without an initial value yields null until the LiveData first emits, so
    // drivers starts as null and DriverList shows EmptyState until a list arrives.
    val drivers by viewModel.drivers.observeAsState()
    // This is a nullable Boolean. The comparison with true below treats null the same as false, so
    // the scaffold does not show loading before the first emission.
    val isDriverLoading by viewModel.isDriverLoading.observeAsState()
    val searchKey by viewModel.searchKey.observeAsState()

    // with(viewModel) lets the toolbar and list lambdas call onGoBack, onSearchChange and
    // onPairingSelected on the view model without a qualifier.
    with(viewModel) {
        // The arguments are positional, so they must stay in the order that ToolbarScaffold
        // declares its parameters.
        ToolbarScaffold(
            Modifier.padding(top = AppDimens.spacingMedium),
            isDriverLoading == true,
            true,
            false,
            ToolbarModel(
                title = stringResource(R.string.pair_pay_title_search_driver),
                toolbarNavigationIconModel = IconModel(
                    resourceId = R.drawable.ic_arrow_left,
                    onClick = { onGoBack() }
                )
            ),
            AppTheme.colors.background
        ) {
            // A null searchKey becomes an empty string so SearchField always gets a non-null seed.
            // The click callback drops the entry and forwards only its index, so the view model
            // has to resolve that index against the same list it exposed through drivers.
            DriverList(
                modifier = Modifier.padding(
                    start = AppDimens.spacingMedium,
                    end = AppDimens.spacingMedium
                ),
                driverList = drivers,
                searchKey = searchKey ?: "",
                onChange = {
                    value -> onSearchChange(value)
                },
                onDriverClick = { _, index -> onPairingSelected(index) }
            )
        }
    }
}

/**
 * Shows the driver name, a divider, then the plate and registration values side by side. A missing
 * name or vehicle field renders as empty text rather than failing.
 */
@Composable
fun DriverRow(
    modifier: Modifier = Modifier,
    driver: DriverEntry
) {
    Column(
        modifier = modifier.padding(
            vertical = AppDimens.spacingMedium,
        )
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.spacingMedium),
            text = driver.name.orEmpty(),
            color = appColors().textPrimary,
            style = appTypography().emphasis.body
        )
        Divider(
            modifier = Modifier.padding(vertical = AppDimens.spacingSmall)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.spacingMedium)
        ) {
            // Both columns use weight 0.5, so the plate and registration halves always split the
            // row width equally.
            Column(
                modifier = Modifier.weight(.5f)
            ) {
                Text(
                    text = stringResource(id = R.string.elnoVia_screen_plate_title).uppercase(),
                    color = appColors().textPrimary,
                    style = appTypography().emphasis.body
                )
                // The safe-call chain yields null if vehicle, plate or value is null, and orEmpty
                // turns that into an empty string.
                Text(
                    text = driver.vehicle?.plate?.value?.toString().orEmpty(),
                    color = appColors().textPrimary,
                    style = appTypography().normal.body
                )
            }
            Column(
                modifier = Modifier.weight(.5f)
            ) {
                Text(
                    text = stringResource(id = R.string.elnoVia_screen_registration_plate_title).uppercase(),
                    color = appColors().textPrimary,
                    style = appTypography().emphasis.body
                )
                Text(
                    text = driver.vehicle?.registration?.value?.toString().orEmpty(),
                    color = appColors().textPrimary,
                    style = appTypography().normal.body
                )
            }
        }
    }
}

/**
 * searchKey only seeds the field on first composition. The remember call has no key, so a later
 * searchKey from the view model does not overwrite what the user is typing.
 */
@Composable
fun SearchField(
    searchKey: String,
    onChange: (String) -> Unit
) {
    // Edited locally; only submitted through the search action or button
    var topSearch by remember { mutableStateOf(searchKey) }

    // IntrinsicSize.Min gives the row the text field's height. That lets the button's
    // fillMaxHeight plus aspectRatio(1f) make it a square matching the field.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
    ) {
        // This is the only weighted child, so it takes all the width left after the spacer and the
        // square button.
        TextField(
            value = topSearch,
            maxLines = 1,
            singleLine = true,
            leadingIcon = null,
            trailingIcon = null,
            onValueChange = { text -> topSearch = text },
            placeholder = {
                Text(text = stringResource(id = R.string.pair_pay_search_driver_hint))
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = {
                    onChange(topSearch)
                }
            ),
            modifier = Modifier.weight(.8f),
            colors = TextFieldDefaults.textFieldColors(
                textColor = AppTheme.colors.textPrimary
            ),
        )
        Spacer(modifier = Modifier.width(AppDimens.spacingXSmall))
        // The keyboard search action and this button both submit the current local text. Typing
        // alone never calls onChange.
        IconButton(
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
                .clip(DefaultPaddings.Default.shape)
                .background(color = AppTheme.colors.buttonBackground),
            onClick = {
                onChange(topSearch)
            }
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_search_bold),
                contentDescription = stringResource(id = R.string.cd_search)
            )
        }
    }
}

/**
 * Always shows the search field. Below it, null shows EmptyState, an empty list shows an error
 * message, and a non-empty list shows the rows.
 */
@Composable
fun DriverList(
    modifier: Modifier = Modifier,
    driverList: List<DriverEntry>?,
    searchKey: String,
    onChange: (String) -> Unit,
    onDriverClick: (DriverEntry, Int) -> Unit
) {
    Column(
        modifier = modifier,
    ) {
        SearchField(searchKey = searchKey, onChange = onChange)
        // The elvis branch runs only when driverList is null. The let block returns Unit for both
        // non-null cases, so EmptyState is never added alongside rows or the error text.
        driverList?.let {
            if (it.isNotEmpty()) {
                Spacer(modifier = Modifier.height(AppDimens.spacingLarge))
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The index passed to onDriverClick is the entry's position in driverList as
                    // given. For example, the third row reports index 2.
                    it.forEachIndexed { index, entry ->
                        DriverRow(
                            modifier = Modifier
                                .clip(appShapes().card)
                                .border(
                                    width = 1.dp,
                                    color = appColors().border,
                                    shape = appShapes().card
                                )
                                .clickable { onDriverClick(entry, index) },
                            driver = entry
                        )
                        // A spacer follows every row, including the last one, so the list ends
                        // with trailing space.
                        Spacer(
                            modifier = Modifier.height(AppDimens.spacingMedium)
                        )
                    }
                }
            } else {
                // Reached only when a list has arrived but holds no entries, which is distinct
                // from the not-yet-loaded null case.
                Text(
                    text = stringResource(id = R.string.pair_pay_search_driver_error_description),
                    color = AppTheme.colors.error
                )
            }
        } ?: EmptyState()
    }
}

@Composable
fun EmptyState() {
    // Centers the message horizontally and drops it below the search field using the large
    // spacing. The text color comes from MaterialTheme rather than AppTheme.
    Column(
        modifier = Modifier.padding(top = AppDimens.spacingLarge),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.pair_pay_search_driver_empty_state_description),
            color = MaterialTheme.colors.onBackground
        )
    }
}
