package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.AppDimens

/** The round start of a marker's card, in the primary colour, that holds its icon or image. */
@Composable
fun IconContainer(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(
        modifier = modifier
            .padding(AppDimens.dimen10)
            .size(AppDimens.dimen04)
            .background(MaterialTheme.colors.primary, CircleShape),
        contentAlignment = Alignment.Center,
    ) { content() }
}

/** A marker's own image, a drawable, at the icon's size. */
@Composable
fun MarkerImage(image: Int) {
    Image(painter = painterResource(id = image), contentDescription = null, modifier = Modifier.size(AppDimens.markerIconSize))
}
