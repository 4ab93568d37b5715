/*
 * Runs when the consumer map is ready. It stores the map and its controller on the activity and
 * moves the camera to a saved position if one exists. It then starts the view model's map-loaded
 * work, sets stops and applies a discount code. The map is stored first, so the later steps run
 * with activity.map already set.
 */
package app.booking3

import androidx.lifecycle.lifecycleScope
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerGoogleMap
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity.Companion.viewModelFor
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.map.state.MapUiState

class MapReadyCallback(private val activity: BookingActivity, private val bookingData: MapUiState?) :
        ConsumerGoogleMap.ConsumerMapReadyCallback() {
        override fun onConsumerMapReady(consumerGoogleMap: ConsumerGoogleMap) {
            // The non-null assertion throws if the map has no consumer controller, which happens
            // before activity.map is assigned.
            activity.consumerController = consumerGoogleMap.consumerController!!
            activity.map = consumerGoogleMap
            // With null booking data or no camera position, the camera is left unchanged. The zoom
            // comes from the default_map_zoom integer resource.
            bookingData?.cameraPosition?.let {
                consumerGoogleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(it.latitude, it.longitude),
                        activity.resources.getInteger(R.integer.default_map_zoom).toFloat()
                    )
                )
            }

            val viewModel = activity.viewModel

            // The map-loaded coroutine lives in viewModelScope, so it is tied to the view model
            // rather than the activity.
            viewModel.viewModelScope.launch { viewModel.mapLoadedCoroutine() }

            activity.setStops()

            // The discount code is applied in the activity's lifecycleScope and is cancelled along
            // with that lifecycle.
            activity.lifecycleScope.launch {
                activity.viewModelFor().applyDiscountCode(activity)
            }
        }
    }
