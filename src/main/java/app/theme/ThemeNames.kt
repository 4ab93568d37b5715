package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** The theme's colours, text styles and shapes under the names the ride summary and the fee rows call. */
@Composable
fun appColors(): AppColorScheme = LocalAppColors.current

@Composable
fun appTypography(): AppTextStyles = AppTextStyles

class AppShapes(val medium: RoundedCornerShape)

@Composable
fun appShapes() = AppShapes(RoundedCornerShape(8.dp))

@Composable
fun currentColors(): AppColorScheme = LocalAppColors.current

@Composable
fun currentTypography(): PassengerAppTypography = AppTheme.typography
