/*
 * Holds a composable lambda that shows a PaddedContainer with vertical padding taken from the
 * padding_large dimension resource.
 */
package app.prebook.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ui.components.PaddedContainer
import com.ralvirex.taxibooker.lataxis.newcastle.R

val paddedPreviewContent: @Composable () -> Unit = {
    PaddedContainer(modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_large)))
}
