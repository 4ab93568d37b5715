/*
 * Builds the screen for choosing a default tip. SetDefaultTipScreen observes the view model's
 * LiveData and hands plain values to SetDefaultTipContent, which places a subtitle, a scrolling
 * grid of tip cards and a primary button inside ScreenScaffold. Each TipItem draws one Tip and
 * forwards clicks to that tip's own onClick. No selection state is kept here, so a new selection
 * shows up only when the view model emits an updated tips list.
 */
package tips

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralvirex.taxibooker.lataxis.newcastle.R
import components.AppText
import components.PrimaryButton
import components.ScreenScaffold
import model.Tip
import app.deliveryorder.model.ButtonState
import state.ErrorState
import text.UiText
import app.theme.AppTheme
import theme.Dimens
import app.theme.LocalAppColors
import viewmodel.TipsViewModel

@Composable
fun SetDefaultTipScreen(viewModel: TipsViewModel) {
  // Each observeAsState default is used only until the LiveData emits, so the first frame shows no
  // loading, no error and an empty grid.
  val isLoading by viewModel.isLoading.observeAsState(false)
  val isError by viewModel.isError.observeAsState(false)
  val isOffline by viewModel.isOffline.observeAsState(false)
  val errorState by viewModel.errorState.observeAsState(ErrorState())
  val tips by viewModel.tips.observeAsState(ArrayList())
  // The placeholder button has empty text and a click that does nothing until the real ButtonState
  // arrives.
  val buttonState by viewModel.buttonState.observeAsState(ButtonState(text = "", onClick = {}))
  AppTheme {
    SetDefaultTipContent(isLoading, isError, isOffline, errorState, tips, buttonState)
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TipItem(modifier: Modifier = Modifier, tip: Tip) {
  // The fixed-size Box lets the Card fill it and lets the check icon overlay the card's corner.
  Box(modifier = modifier.width(Dimens.tipItemWidth).height(Dimens.tipItemHeight)) {
    // The click lambda is remembered with tip as its key, so it is rebuilt only when the new Tip
    // is not equal to the previous one. The selected state drives both the fill colour and the
    // border colour.
    Card(
      onClick = remember(tip) { { tip.onClick() } },
      modifier = Modifier.fillMaxSize(),
      enabled = tip.isEnabled,
      elevation = CardDefaults.cardElevation(0.dp, 0.dp, 0.dp),
      colors = CardDefaults.cardColors(
        containerColor = if (tip.isSelected) LocalAppColors.current.primary else LocalAppColors.current.surface,
      ),
      shape = RoundedCornerShape(Dimens.tipCornerRadius),
      border = BorderStroke(
        1.dp,
        if (tip.isSelected) LocalAppColors.current.primary else LocalAppColors.current.outline,
      ),
    ) {
      Text(text = tip.label)
    }
    // Check mark in the top end corner of the selected tip
    if (tip.isSelected) {
      // The icon is declared after the Card, so it draws on top of it. It is tinted onPrimary to
      // contrast with the primary fill of a selected card.
      Icon(
        painter = painterResource(R.drawable.ic_check),
        contentDescription = null,
        modifier = Modifier
          .padding(top = Dimens.checkIconPadding, end = Dimens.checkIconPadding)
          .align(Alignment.TopEnd),
        tint = LocalAppColors.current.onPrimary,
      )
    }
  }
}

@Composable
fun TipsSubtitle(text: UiText) {
  Column {
    AppText(text, LocalAppColors.current.textPrimary, 0)
    Divider(color = LocalAppColors.current.outline)
  }
}

@Composable
fun TipsGrid(modifier: Modifier = Modifier, tips: List<Tip>) {
  // With adaptive columns, each column is at least tipItemWidth wide. For example, 320dp of width
  // left after padding with a 100dp minimum gives 3 columns.
  LazyVerticalGrid(
    columns = GridCells.Adaptive(Dimens.tipItemWidth),
    modifier = modifier,
    contentPadding = PaddingValues(
      start = Dimens.gridHorizontalPadding,
      top = Dimens.gridVerticalPadding,
      end = Dimens.gridHorizontalPadding,
      bottom = Dimens.gridVerticalPadding,
    ),
  ) {
    // Items are addressed only by index with no key, so the grid treats the list purely by
    // position.
    items(tips.size) { index ->
      TipItem(tip = tips[index])
    }
  }
}

/**
 * This composable is stateless: everything arrives as parameters, so it can run without a view
 * model.
 */
@Composable
fun SetDefaultTipContent(
  isLoading: Boolean,
  isError: Boolean,
  isOffline: Boolean,
  errorState: ErrorState,
  tips: List<Tip>,
  buttonState: ButtonState,
) {
  ScreenScaffold(
    isLoading = isLoading,
    isError = isError,
    isOffline = isOffline,
    errorState = errorState,
  ) {
    Column(modifier = Modifier.padding(horizontal = Dimens.screenHorizontalPadding)) {
      Column {
        TipsSubtitle(UiText(stringResource(R.string.tips_screen_subtitle), null))
        // weight(1f) gives the grid whatever height the subtitle and button leave. This keeps the
        // button at the bottom while the grid scrolls.
        TipsGrid(modifier = Modifier.weight(1f), tips = tips)
        PrimaryButton(
          modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.buttonBottomPadding),
          state = buttonState,
        )
      }
    }
  }
}
