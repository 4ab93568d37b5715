/*
 * Holds a composable lambda that, inside an AnimatedContent scope, renders each message string as
 * text in the display body style and a theme color.
 */
package app.zalvobex

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme.AppTextStyles

private object AnimatedMessageComposables {

    val contentLambda: @Composable AnimatedContentScope.(String) -> Unit = { message ->
        Text(
            text = message,
            color = MaterialTheme.colors.d(),
            style = AppTextStyles.displayStyle.bodyText,
        )
    }
}
