/*
 * Image given by URL, with an accessibility content description and a callback for errors.
 */
package app.deliveryorder.model

data class UrlImageModel(
    override val contentDescription: String?,
    val url: String,
    val onError: () -> Unit
) : ContentDescribed
