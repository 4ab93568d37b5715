/*
 * Renders a vertically scrolling list of coupon cells and picks a composable for each cell by its
 * model subtype. Header cells show a tinted icon above a divider. Redeemed cells show a title row,
 * with a trailing button only when one is present. Add cells place a single-line text field beside
 * an apply button, added cells show a message, and empty cells show a bordered, centred title. The
 * add cell's field keeps its own edited text, reports every change to the input model, and runs
 * the button's onClick when the keyboard's Done action fires.
 */
package app.coupons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.deliveryorder.model.ButtonModel
import app.deliveryorder.model.CouponInputModel
import app.theme.AppColorScheme
import app.theme.AppDimens
import app.theme.AppTheme
import app.ui.components.AppButton
import app.ui.components.AppTextField
import app.ui.components.CellButton
import app.ui.components.CellIcon
import app.ui.components.CellMessage
import app.ui.components.CellRow
import app.ui.components.CellTitle
import app.ui.SimpleCellColors
import com.ralvirex.taxibooker.lataxis.newcastle.R
import coupon.model.CouponAddCellModel
import coupon.model.CouponAddedCellModel
import coupon.model.CouponCell
import coupon.model.CouponEmptyCellModel
import coupon.model.CouponHeaderCellModel
import coupon.model.CouponRedeemedCellModel

/**
 * Cells appear on screen in list order. This uses a plain Column with verticalScroll rather than a
 * lazy list, so every cell is composed at once, however long the list is.
 */
@Composable
internal fun CouponList(coupons: List<CouponCell>) {

    Column(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        coupons.forEach { cell ->
            when (cell) {
                is CouponHeaderCellModel ->
                    CouponIconRow(cell)

                is CouponRedeemedCellModel ->
                    CouponWithBadge(cell)

                is CouponAddCellModel ->
                    LoyaltyCoupon(cell)

                is CouponAddedCellModel ->
                    CouponDivider(cell)

                is CouponEmptyCellModel ->
                    CouponTitle(cell)
            }
        }
    }
}

/**
 * Draws the header cell's icon tinted with the primary colour, then a separator inset on both
 * sides by dividerPadding.
 */
@Composable
private fun CouponIconRow(
    cell: CouponHeaderCellModel
) {

    Column {
        CellIcon(
            icon = cell.couponIcon,
            tint = AppColorScheme.current.primaryColor
        )
        Divider(
            modifier = Modifier.padding(horizontal = AppDimens.dividerPadding),
            color = AppColorScheme.current.separator
        )
    }
}

/**
 * Draws the empty-state title. Because padding comes first in the modifier chain, the border and
 * background are inset by contentPadding instead of touching the screen edges. A long title is cut
 * to one line with an ellipsis.
 */
@Composable
private fun CouponTitle(cell: CouponEmptyCellModel) {
    Box(
        modifier = Modifier
            .padding(AppDimens.contentPadding)
            .border(1.dp, AppTheme.colors.separator, AppTheme.shapes.background)
            .background(
                color = AppTheme.colors.background,
                shape = AppTheme.shapes.background
            )
            .fillMaxWidth()
    ) {
        Text(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.padding_default),
                    vertical = AppDimens.verticalPadding
                )
                .fillMaxWidth(),
            text = cell.title,
            style = AppTheme.typography.headline,
            color = AppTheme.colors.descriptionPrimary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
private fun CouponWithBadge(couponCell: CouponRedeemedCellModel) {
    Column {
        // The button model is copied into a local val so that the null check below smart-casts it
        // for use inside the trailing lambda.
        val buttonModel = couponCell.buttonModel
        CellRow(
            modifier = Modifier.padding(horizontal = AppDimens.contentPadding),
            title = { modifier ->
                CellTitle(
                    modifier = modifier.then(Modifier.height(AppDimens.titleHeight)),
                    title = couponCell.title,
                    colors = SimpleCellColors(
                        AppColorScheme.current.textPrimary,
                        AppColorScheme.current.primaryColor
                    ),
                    verticalArrangement = Arrangement.Center
                )
            },
            // the trailing button is only shown when the cell has one
            trailing = if (buttonModel != null) {
                { modifier ->
                    CellButton(
                        modifier = modifier.then(Modifier.defaultMinSize(minWidth = AppDimens.buttonMinWidth)),
                        model = buttonModel
                    )
                }
            } else null
        )
        // This separator is inset by the padding_medium resource, not by an AppDimens value like
        // the header divider.
        Divider(
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.padding_medium)
            ),
            color = AppColorScheme.current.separator
        )
    }
}

/**
 * Shows the added cell's message inside contentPadding on every side.
 */
@Composable
private fun CouponDivider(couponCell: CouponAddedCellModel) {
    CellMessage(
        modifier = Modifier.padding(AppDimens.contentPadding),
        message = couponCell.message
    )
}

/**
 * Lays the coupon field and its apply button out on one row, both pinned to the top. The field's
 * end is linked to the button's start and its width is fillToConstraints, so the field takes
 * whatever width the button leaves over.
 */
@Composable
private fun LoyaltyCoupon(couponCell: CouponAddCellModel) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(AppDimens.contentPadding),
    ) {
        val (couponField, couponButton) = createRefs()
        EditableCouponField(
            modifier = Modifier.constrainAs(couponField) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(couponButton.start)
                width = Dimension.fillToConstraints
            },
            couponInput = couponCell.couponInput,
            onApply = couponCell.buttonModel.onClick
        )
        // The start padding comes before constrainAs, so the padding_xsmall gap counts as part of
        // the button's laid-out size and keeps space between the field and the button.
        CouponButton(modifier = Modifier
            .padding(
                start = dimensionResource(R.dimen.padding_xsmall)
            )
            .constrainAs(couponButton) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            buttonModel = couponCell.buttonModel)
    }
}

/**
 * Keeps the apply button at least buttonMinWidth wide, so a short label does not shrink it.
 */
@Composable
private fun CouponButton(
    modifier: Modifier = Modifier,
    buttonModel: ButtonModel
) {
    AppButton(
        modifier = modifier.defaultMinSize(minWidth = AppDimens.buttonMinWidth),
        model = buttonModel,
    )
}

@Composable
private fun EditableCouponField(
    modifier: Modifier = Modifier,
    couponInput: CouponInputModel,
    onApply: () -> Unit
) {
    // The edited text is remembered and keyed on the model's text. Typing keeps local state across
    // recompositions, and a new model text resets it. A null model text starts as "". Example:
    // with model text "A", typing "AB" sets editedText to "AB" and calls onTextChanged("AB"). If
    // the model then supplies "AB", the key changes and the state restarts from "AB".
    var editedText by remember(couponInput.text) {
        mutableStateOf(couponInput.text ?: "")
    }

    // onValueChange updates local state before notifying the model, so each keystroke shows at
    // once. The Done key calls onApply, the same onClick the button uses.
    AppTextField(
        value = editedText,
        hint = couponInput.hint ?: "",
        onValueChange = { editText ->
            editedText = editText
            couponInput.onTextChanged(editText)
        },
        modifier = modifier,
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { onApply() })
    )
}
