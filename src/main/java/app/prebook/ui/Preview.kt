/*
 * Draws only the loading state of the prebook dialog cards. It uses the same rounded,
 * content-sized Surface holding a LoadingIndicator with large vertical padding, takes no
 * parameters and has no interactive content.
 */
package app.prebook.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.ralvirex.taxibooker.lataxis.newcastle.R

import app.ui.LoadingIndicator

@Composable
fun showPreview() {
    Surface(
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .wrapContentSize()
    ) {
        LoadingIndicator(
            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_large))
        )
    }
}
