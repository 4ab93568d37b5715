/*
 * Composes a bottom sheet that slides up over a darkening scrim. The visible flag drives one
 * animated float, tweened from 1 when hidden to 0 when shown. That single value sets both the
 * scrim's opacity and how far the sheet is pushed down. The scrim is also handed ShimmerModifier,
 * which takes clicks without a ripple, through applyIf with the visible flag. The content goes in
 * a full-width row under an optional drag handle.
 */
package app.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppDimens
import androidx.compose.ui.unit.times

@Composable
fun BoxScope.Shimmer(modifier: Modifier = Modifier, visible: Boolean, showDefault: Boolean = true, content: @Composable () -> Unit) {
    // Showing animates the value towards 0 and hiding animates it towards 1, using tween's default
    // duration and easing.
    val transition = animateFloatAsState(
        targetValue = if (visible) 0f else 1f,
        animationSpec = tween()
    )
    
    // The top colour is always fully transparent because its alpha is multiplied by 0. The bottom
    // colour reaches 0.8 alpha when fully shown; halfway through, at a value of 0.5, it is 0.4.
    val gradientColors = listOf(
        Color.Black.copy(alpha = (1 - transition.value) * 0f),
        Color.Black.copy(alpha = (1 - transition.value) * 0.8f),
    )
    
    val start = Offset(0f, 0f)
    // An infinite end makes the gradient run to the bottom edge of whatever area is drawn, so the
    // scrim darkens from top to bottom at any height.
    val end = Offset(0f, Float.POSITIVE_INFINITY)
    
    val brush = Brush.linearGradient(colors = gradientColors, start = start, end = end)
    
    val alpha = modifier.background(brush = brush).applyIf(visible, ShimmerModifier)
    
    // BoxWithConstraints exposes maxHeight for the sheet offset. With 800.dp available and the
    // value at 0.25, the sheet sits 200.dp below its resting place at the bottom centre.
    BoxWithConstraints(alpha)
    {
        // The sheet slides down by the full available height while hidden
        val sheetModifier = Modifier
            .offset(y = transition.value * maxHeight)
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
            .background(MaterialTheme.colors.background)
            .padding(AppDimens.sheetContentPadding)
            .align(Alignment.BottomCenter)
        
        Box(sheetModifier) {
            Column(Modifier.fillMaxWidth()) {
                // Drag handle
                if (showDefault) {
                    // A 32 by 4 dp rounded grey pill, followed by a spacer, drawn only when
                    // showDefault is true.
                    Spacer(
                        Modifier
                            .width(32.dp)
                            .height(4.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(Color.LightGray)
                    )
                    Spacer(Modifier.height(AppDimens.sheetHandleSpacing))
                }
                
                Row(Modifier.fillMaxWidth()) {
                    // Content is placed in a Row, so several children lay out side by side across
                    // the sheet's full width.
                    content()
                }
            }
        }
    }
}
