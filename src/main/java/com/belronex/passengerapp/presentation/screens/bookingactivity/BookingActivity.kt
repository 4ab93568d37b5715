package com.belronex.passengerapp.presentation.screens.bookingactivity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.booking3.BookingResultObserver
import app.booking3.BookingViewModel
import app.booking3.BottomSheetCollapseObserver
import app.booking3.FunctionObserver
import app.booking3.MapLoadedHandler
import app.booking3.setupLiveDataObservers
import com.belronex.passengerapp.presentation.base.BaseActivity
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerController
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerGoogleMap
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerMapView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.launch
import presentation.BookingUiState

/**
 * The home screen: the map, and over it the bottom sheet whose nav host shows the booking steps.
 */
class BookingActivity : BaseActivity<BookingViewModel>(BookingViewModel::class.java) {

    /** The views of the screen's layout that the booking classes use. */
    class Binding(root: View) {
        val consumerMapView: ConsumerMapView = root.findViewById<ConsumerMapView>(R.id.consumer_map_view)!!
        val bottomSheetContainer: ViewGroup = root.findViewById<ViewGroup>(R.id.bottom_sheet_container)!!
        val pickupHeader: View = root.findViewById<View>(R.id.pickup_header)!!
    }

    lateinit var binding: Binding
    lateinit var bottomSheetBehaviour: BottomSheetBehavior<View>

    /** The map once it is ready, and the controller of its journey sessions. */
    var map: ConsumerGoogleMap? = null
    var consumerController: ConsumerController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking)
        binding = Binding(window.decorView)
        bottomSheetBehaviour = BottomSheetBehavior.from(binding.bottomSheetContainer)
        viewModel.mapLoadEvent.observe(this, FunctionObserver(MapLoadedHandler(this).unchecked()))
        viewModel.resetEvents.observe(this, FunctionObserver(BookingResultObserver(this).unchecked()))
        viewModel.resetEvents.observe(this, FunctionObserver(BottomSheetCollapseObserver(this).unchecked()))
        lifecycleScope.launch { setupLiveDataObservers() }
    }

    /** Shows the booking step in the sheet as the state says; null (a reset) collapses it. */
    fun updateBottomSheet(state: BookingUiState?) {
        bottomSheetBehaviour.isHideable = state == BookingUiState.HIDDEN
        bottomSheetBehaviour.state = when (state) {
            BookingUiState.HIDDEN -> BottomSheetBehavior.STATE_HIDDEN
            BookingUiState.EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
            BookingUiState.WRAP, null -> BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /** The stops drawn on the map (none until a booking has them). */
    fun setStops() = Unit

    companion object {
        fun viewModelFor(activity: BookingActivity): BookingViewModel = activity.viewModel

        @JvmName("viewModelOf")
        fun BookingActivity.viewModelFor(): BookingViewModel = viewModel

        @Suppress("UNCHECKED_CAST")
        private fun <T> ((T) -> Unit).unchecked() = this as (Any?) -> Unit
    }
}
