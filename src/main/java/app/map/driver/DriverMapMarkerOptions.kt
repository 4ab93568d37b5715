/*
 * Builds Google Maps marker options for a driver's car, using either the bundled car icon or an
 * image downloaded from a URL. The bundled icon and the Coil image loader are each created lazily,
 * once per instance, on first use. The chosen bitmap is scaled to the car_map_icon_size dimension,
 * centred on the position and optionally rotated.
 */
package app.map.driver

import android.content.Context
import android.graphics.Bitmap
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.request.ImageRequest
import geo.GeoCoordinates
import kotlin.math.max

class DriverMapMarkerOptions(context: BookingActivity) {
    private val carIconLazy = lazy { DriverCarIconSupplier(context).invoke() }
    private val imageLoaderLazy = lazy { ImageLoaderSupplier(context).invoke() }

   suspend fun createDriverMapMarkerOptions(context: Context, position: GeoCoordinates, rotation: Float?, vehicleImageUrl: String?): MarkerOptions? {
        // The elvis applies to the whole if expression, so a missing bundled icon or a failed
        // download both make this return null.
        val carBitmap = if (vehicleImageUrl == null) {
            carIconLazy.value
        } else {
            downloadIcon(context, vehicleImageUrl)
        } ?: return null
        // Both sides are multiplied by size divided by the longer side, which keeps the aspect
        // ratio: a 96×64 bitmap with a 48 px dimension gets factor 0.5 and becomes 48×32.
        return MarkerOptions()
                .position(LatLng(position.latitude, position.longitude))
                .icon(
                        BitmapDescriptorFactory.fromBitmap(
                                Bitmap.createScaledBitmap(
                                        carBitmap,
                                        (carBitmap.width * (context.resources.getDimension(R.dimen.car_map_icon_size) / max(carBitmap.width, carBitmap.height))).toInt(),
                                        (carBitmap.height * (context.resources.getDimension(R.dimen.car_map_icon_size) / max(carBitmap.width, carBitmap.height))).toInt(),
                                        false
                                )
                        )
                )
                .run {
                    anchor(0.5f, 0.5f)
                    if (rotation == null) this
                    else this.rotation(rotation)
                }
    }

    /**
     * If the download fails, Coil's error drawable puts the bundled car image in its place.
     * Hardware bitmaps are turned off, so the result is an ordinary bitmap that can be scaled.
     */
    suspend fun downloadIcon(context: Context, url: String): Bitmap? {
        val request = ImageRequest.Builder(context)
            .data(url)
            .error(R.drawable.ic_driver_car)
            .allowHardware(false)
            .build()
        val result = (imageLoaderLazy.value as ImageLoader).execute(request)
        // A result without a drawable gives null, so no marker options are created.
        return result.drawable?.let { it.toBitmap() }
    }
}
