package app.theme

import androidx.compose.ui.unit.dp

/**
 * Sizes in dp. Many entries are aliases of
 * others, so editing a base value, such as dimen14 at 24, also moves every alias chained to it, up
 * to dimen29 and dimen35.
 */
object AppDimens {
    val dimen01 = 72.dp
    val dimen02 = 32.dp
    val dimen03 = 48.dp
    val dimen04 = 40.dp
    val dimen05 = dimen02
    val dimen06 = 18.dp
    val dimen07 = 6.dp
    val dimen08 = 9.dp
    val dimen09 = 5.dp
    val dimen10 = 4.dp
    val dimen11 = 8.dp
    val dimen12 = 16.dp
    val dimen13 = dimen05
    val dimen14 = 24.dp
    val dimen15 = dimen13
    val dimen16 = 64.dp
    val dimen17 = 10.dp
    val dimen18 = dimen03
    val dimen19 = 100.dp
    val dimen20 = 146.dp
    val dimen21 = dimen14
    val dimen22 = dimen21
    val dimen23 = dimen22
    val dimen24 = dimen23
    val dimen25 = dimen24
    /**
     * Declared out of number order; dimen65 is 36.
     */
    val dimen65 = 36.dp
    val dimen26 = dimen12
    val dimen27 = 14.dp
    val dimen28 = 3.dp
    val dimen29 = dimen25
    val dimen30 = 22.dp
    val dimen31 = dimen18
    val dimen32 = dimen26
    val dimen33 = 20.dp
    val dimen34 = dimen31
    val dimen35 = dimen29
    val dimen36 = dimen34
    val dimen37 = dimen16
    val dimen38 = 88.dp
    val dimen39 = dimen28
    val dimen40 = dimen07
    val dimen41 = dimen09
    val dimen42 = 56.dp
    val dimen43 = 58.dp
    val dimen44 = 50.dp
    val dimen45 = 200.dp
    val dimen46 = dimen42
    val dimen47 = dimen19
    val dimen48 = dimen33
    val dimen49 = dimen48
    val dimen50 = 140.dp
    val dimen51 = 143.dp
    val dimen52 = dimen39
    val dimen53 = dimen15
    val dimen54 = dimen06
    val dimen55 = dimen17
    val dimen56 = dimen47
    val dimen57 = 250.dp
    val dimen58 = 2.dp
    val dimen59 = dimen10
    val dimen60 = dimen11
    val dimen61 = 12.dp
    val dimen62 = dimen32
    val dimen63 = dimen35
    val dimen64 = dimen53
    val dimen66 = dimen63
    val dimen67 = dimen64
    val dimen68 = dimen37
    val dimen69 = 1.dp
    val dimen70 = dimen58

    // The names screens use for the common steps.
    val spacingXSmall = dimen10
    val spacingSmall = dimen11
    val spacingMedium = dimen12
    val spacingLarge = dimen14
    val chipPadding = spacingSmall
    val rowVerticalPadding = spacingXSmall
    val smallPadding = dimen11
    val contentPadding = dimen12
    val horizontalPadding = dimen12
    val screenPadding = dimen12
    val sheetCornerRadius = dimen33
    val defaultPadding = dimen12
    val margin = dimen12
    val medium = dimen12
    val small = dimen11
    val large = dimen14
    val sectionSpacing = dimen14
    val confirmationSpacing = dimen11
    val iconTextSpacing = dimen10
    val rowSpacing = dimen11
    val itemSpacing = dimen11
    val dividerHorizontalPadding = dimen12
    val cellVerticalPadding = dimen11
    val inputSpacing = dimen11
    val inputRowSpacing = dimen11
    val iconLabelPadding = dimen10
    val iconSize = dimen14
    val cornerRadius = dimen11
    val sheetContentPadding = dimen12
    val sheetHandleSpacing = dimen11
    val inputFieldBorderWidth = dimen69
    val inputFieldBottomPadding = dimen14
    val inputFieldCounterPadding = dimen11
    val actionIconMinSize = dimen03
    // The map markers' sizes.
    val plainMarkerSize = dimen14
    val plainMarkerBorderWidth = dimen69
    val nearbyLabelHorizontalPadding = dimen11
    val nearbyLabelVerticalPadding = dimen10
    val noAddressPadding = dimen11
    val markerIconSize = dimen33
    val markerLabelHeight = dimen04
    val markerAddressWidth = dimen20
    val markerArrowSize = dimen11
    // The web screen's gap above its toolbar and around its loader.
    val topSpacing = dimen12
    val loadingVerticalPadding = dimen14

    /** The gaps between a sheet's parts, and the larger one before its buttons. */
    val paddingContent = dimen12
    val paddingContentLarge = dimen14

    /** The menu's gap above its toolbar, and the height of one of its rows. */
    val menuTopSpacing = dimen12
    val menuItemHeight = dimen42

    /** The address suggestions' header divider inset, and a row's divider start (past its icon). */
    val headerDividerPadding = dimen12
    val dividerStartPadding = dimen01

    /** The tip sheet's close icon inset and its touch ripple, its input's least height, and the gap below its button. */
    val closeIconPadding = dimen11
    val rippleRadius = dimen14
    val inputMinHeight = dimen42
    val bottomPadding = dimen14
}
