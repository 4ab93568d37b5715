/*
 * Composable pieces for a payment authorization dialog. AuthorizeDialogContent builds the dialog
 * from a localized title and body text, a cancel action and a content slot. That content is
 * DialogLambda, which renders ScreenScaffold with the settings icon from IconLambda.
 * AnimatedTextLambda is a separate content block for animated text.
 */
package app.ui.paymentauth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppDimens
import app.theme.AppTextStyles
import app.theme.LocalColorScheme
import app.ui.AppIcon
import app.ui.components.ActionableTextModel
import app.ui.components.IconModel
import app.ui.text.DialogText
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * Draws the text only when it has at least one character, so empty text renders nothing. Visible
 * text uses colorSlot02 from the current color scheme and the body style, and it is ellipsized
 * when it overflows.
 */
internal val AnimatedTextLambda: @Composable AnimatedContentScope.(AnnotatedString) -> Unit = { text ->
    if (text.length > 0) {
        val value = LocalColorScheme.current
        val colorSlot02 = value.colorSlot02
        val appTypography = AppTextStyles.displayStyle
        Text(
            text,
            color = colorSlot02,
            overflow = TextOverflow.Ellipsis,
            style = appTypography.bodyText
        )
    }
}

/**
 * The icon is ic_settings at dimen15, and the caller's modifier is passed on to AppIcon unchanged.
 */
internal val IconLambda: @Composable (Modifier) -> Unit = { modifier ->
    val iconModel = IconModel(
        R.drawable.ic_settings, AppDimens.dimen15
    )
    val contentColor = MaterialTheme.colors.e()
    AppIcon(modifier, iconModel, contentColor)
}

/**
 * Content slot for the authorization dialog, giving IconLambda to ScreenScaffold.
 */
internal val DialogLambda: @Composable () -> Unit = {
    ScreenScaffold(IconLambda)
}

/**
 * The title and body strings are resolved during composition. The cancel action has the label
 * "cancel" and runs NoOpAction, so pressing it does nothing here.
 */
internal val AuthorizeDialogContent: @Composable () -> Unit = {
    PaymentAuthDialog(
        stringResource(
            R.string.elnoVia_screen_title_authorize
        ),
        DialogText(
            stringResource(
                R.string.elnoVia_screen_text_paymentAuthorization
            )
        ),
        action = ActionableTextModel(
            "cancel", true, NoOpAction
        ),
        content = DialogLambda
    )
}
