/*
 * Creates a new Coil ImageLoader for the context on each call.
 */
package app.map.driver

import android.content.Context
import coil.ImageLoader

class ImageLoaderSupplier(private val context: Context) {
    fun invoke() = ImageLoader(context)
}
