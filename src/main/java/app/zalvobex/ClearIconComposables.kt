/*
 * Holds a composable lambda drawing the clear icon tinted with the current taxi scheme's
 * colorSlot03; its null content description marks it decorative for accessibility.
 */
package app.zalvobex

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.R
import app.theme.LocalTaxiColorScheme

private object ClearIconComposables {

    val clearIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_clear),
            contentDescription = null,
            tint = LocalTaxiColorScheme.current.colorSlot03,
        )
    }
}
