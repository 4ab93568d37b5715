/*
 * Forwards a Coil image load error to the model's onError callback, after casting the model to
 * UrlImageModel.
 */
package app.ui

import app.deliveryorder.model.ContentDescribed
import app.deliveryorder.model.UrlImageModel
import coil.compose.AsyncImagePainter

class ActionCallback(val model: ContentDescribed) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(state: AsyncImagePainter.State.Error) {
        (model as UrlImageModel).onError.invoke()
    }
}
