/*
 * Hosts the pickup-and-destination bottom sheet. It inflates a data-bound layout whose Compose
 * slots draw instructions, route stops, favourites and pickup lists from PickupAddressViewModel
 * state. Expansion progress is kept in a field, mapped to a SheetMode at the 0 and 1 endpoints,
 * and pushed into the MotionLayout. It is also saved in the Bundle, so a recreated view restores
 * it instead of reloading the initial state. Pickup address, location, events and selections are
 * relayed to the shared bookingViewModel, and its pickup address, zone, map center and booking
 * state are relayed back while the view lives.
 */
package com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.BaseActivity
import com.belronex.passengerapp.presentation.base.BaseObservers
import com.belronex.passengerapp.presentation.base.EventObservers
import databinding.FragmentPickupAddressBinding
import app.network.Event
import app.favourites.actions.FavouriteActionsViewModel
import instructions.InstructionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pickup.LocationRequested
import app.pickup.PickupAddressFragmentArgs
import pickup.PickupBaseFragment
import pickup.PickupPointSelected
import addresssearch.PassengerCoordinates
import presentation.SheetMode
import app.extensions.getString
import app.theme.AppTheme
import ui.PickupFavouritesContent
import ui.PickupList
import ui.PickupPrimaryContent
import ui.PickupSheetContent
import ui.ReasonScreen
import app.ui.RouteStopsState

class PickupAddressFragment :
    PickupBaseFragment<PickupAddressViewModel>(PickupAddressViewModel::class.java) {
    /**
     * Assigned in onCreateView, so setExpansionProgress must not run before the view is created.
     */
    private lateinit var binding: FragmentPickupAddressBinding
    lateinit var favouriteActionsViewModel: FavouriteActionsViewModel
    /**
     * Last expansion fraction, where 0 maps to SheetMode.WRAP and 1 to EXPANDED; saved under
     * BOTTOM_SHEET_EXPANSION_PROGRESS.
     */
    private var expansionProgress: Float = 0F

    override fun getBannerAnchor(): View? = (activity as? BaseActivity<*>)?.bannerAnchor()

    override fun getBannerParent(): View? = (activity as? BaseActivity<*>)?.bannerParent()

    /**
     * Resolves to the activity's ViewModelStore rather than the fragment's own.
     */
    override val viewModelStore2 get() = requireActivity().viewModelStore

    override val isPickupMode get() = viewModel.mode == PickupAddressViewModel.Mode.PICKUP

    override val sheetMode: SheetMode
        get() = viewModel.sheetMode

    /**
     * Only the exact endpoints change the mode: for example, 0.5 keeps the previous SheetMode but
     * still moves the MotionLayout to its half-way frame.
     */
    override fun setExpansionProgress(progress: Float) {
        expansionProgress = progress
        if (expansionProgress == 0f) {
            viewModel.setSheetMode(SheetMode.WRAP)
        } else if (expansionProgress == 1F) {
            viewModel.setSheetMode(SheetMode.EXPANDED)
        }
        binding.motionLayout.setProgress(expansionProgress)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.motionLayout.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int
            ) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                // Thresholds depend on the starting mode: dragging from WRAP reports extended
                // above 0.4, while dragging from EXPANDED reports collapsed below 0.6, so progress
                // 0.5 reads extended when opening and collapsed when closing.
                if (viewModel.sheetMode == SheetMode.WRAP) {
                    if (progress > 0.4f) {
                        viewModel.sheetState.postValue(PickupAddressViewModel.SheetState.BOTTOMSHEET_EXTENDED)
                    } else {
                        viewModel.sheetState.postValue(PickupAddressViewModel.SheetState.BOTTOMSHEET_COLLAPSED)
                    }
                } else if (viewModel.sheetMode == SheetMode.EXPANDED) {
                    if (progress < 0.6f) {
                        viewModel.sheetState.postValue(PickupAddressViewModel.SheetState.BOTTOMSHEET_COLLAPSED)
                    } else {
                        viewModel.sheetState.postValue(PickupAddressViewModel.SheetState.BOTTOMSHEET_EXTENDED)
                    }
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
            }

        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflated without attaching to container; the root is returned at the end for the
        // framework to attach.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pickup_address,
            container,
            false
        )

        binding.topContent.setContent {
            AppTheme {
                ReasonScreen(viewModel.instructionState)
            }
        }

        binding.bodyContent.setContent {
            AppTheme {
                RouteStopsState(
                    viewModel.pickupState,
                    viewModel.addressViewModel.suggestionRows,
                    viewModel.destinationState
                )
            }
        }

        binding.listContent.setContent {
            AppTheme {
                PickupList(
                    modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_default)),
                    viewModel.pickupViewModel.favouriteItems
                ) {
                    bookingViewModel.resetPickupSelection()
                }
            }
        }

        binding.scrollView.setOnScrollChangeListener(PassengerCoordinates())

        if (savedInstanceState != null) {
            // just restore if we've been here before
            expansionProgress =
                savedInstanceState.getFloat(BOTTOM_SHEET_EXPANSION_PROGRESS, expansionProgress)
            // Reapplies the saved progress to both the SheetMode and the MotionLayout. The posted
            // PickupPointSelected reaches bookingViewModel through the pickupEvents observer
            // registered below, because LiveData hands its latest value to a newly active
            // observer.
            setExpansionProgress(expansionProgress)
            viewModel.pickupEvents.postValue(Event(PickupPointSelected))
        } else {
            val pickupAddressViewModel = viewModel
            // Fresh-start path only: initial loading, the instruction, the favourites refresh and
            // the location request are not repeated when the fragment is recreated.
            pickupAddressViewModel.loadInitialState()
            // Initial instruction shown until a destination is entered
            pickupAddressViewModel.instructionState.postValue(
                InstructionState(
                    pickupAddressViewModel.getString(R.string.pickup_screen_label_anonymousEnterDestination)
                ) {
                    // Captured view model is used so the instruction's click always goes to
                    // onInstructionClicked on the same instance that posted it.
                    pickupAddressViewModel.onInstructionClicked()
                }
            )
            // Load the pickup data in the background and request the current location
            val pickupViewModel = pickupAddressViewModel.pickupViewModel
            // Runs on the IO dispatcher in the pickup view model's own scope, so the refresh is
            // bound to that view model rather than to this view.
            pickupViewModel.viewModelScope.launch(Dispatchers.IO) {
                pickupViewModel.refreshFavourites()
            }
            // Consumed by the events observer below, which calls bookingViewModel.requestLocation
            // when getContentIfNotHandled returns content.
            pickupViewModel.events.postValue(Event(LocationRequested))
            pickupAddressViewModel.addressViewModel.resetSelection()
            // The lambda reads currentRequest when it is invoked, not when it is registered, so
            // onAddressCompleted gets the request current at completion.
            pickupAddressViewModel.addressViewModel.onCompleted = {
                pickupAddressViewModel.onAddressCompleted(pickupAddressViewModel.addressViewModel.currentRequest)
            }
            //check initial arguments
            val args: PickupAddressFragmentArgs by navArgs()
            // navArgs is a lazy delegate, so the arguments are read only on this fresh-start path;
            // focusedField is handed to onActiveFieldChanged.
            viewModel.addressViewModel.onActiveFieldChanged(args.focusedField)
        }

        // React to changes of the pickup and destination states
        snapshotFlow { viewModel.pickupState.value }
            .onEach { address ->
                viewModel.onPickupAddressChanged(address)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Like the pickup flow, snapshotFlow emits the current value and then only changed values,
        // and collection ends when the view lifecycle scope is cancelled.
        snapshotFlow { viewModel.destinationState.value }
            .onEach { destination ->
                viewModel.onDestinationChanged(destination)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        viewModel.scrollEvents.observe(viewLifecycleOwner) { shouldScroll ->
            if (shouldScroll) {
                // Only a true value scrolls back to the top; false is ignored.
                binding.scrollView.scrollTo(0, 0)
            }
        }

        // Favourites Events
        favouriteActionsViewModel.dismissEvents.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                // Reruns the same refresh as onResume whenever a favourites dismissal event has
                // not yet been handled.
                viewModel.onResumed()
            }
        }

        binding.topContent.setOnClickListener {
            viewModel.showFavourites()
        }

        // Address and location flow outward to bookingViewModel, while
        // bookingViewModel.pickupAddress flows back into onPickupPointChanged below.
        viewModel.pickupViewModel.addressState.observe(viewLifecycleOwner) { address ->
            bookingViewModel.setPickupAddress(address)
        }

        viewModel.pickupViewModel.locationState.observe(viewLifecycleOwner) { location ->
            bookingViewModel.setPickupLocation(location)
        }

        viewModel.pickupViewModel.events.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                bookingViewModel.requestLocation()
            }
        }

        bookingViewModel.pickupAddress.observe(viewLifecycleOwner) { point ->
            viewModel.onPickupPointChanged(point)
        }

        bookingViewModel.pickupZone.observe(viewLifecycleOwner) { zone ->
            viewModel.onPickupZoneChanged(zone)
        }

        bookingViewModel.mapCenter.observe(viewLifecycleOwner) { center ->
            viewModel.onMapCenterChanged(center)
        }

        bookingViewModel.bookingState.observe(viewLifecycleOwner) { state ->
            viewModel.onBookingStateChanged(state)
        }

        viewModel.pickupViewModel.wrappedEvent.observe(
            viewLifecycleOwner, EventObservers.WrappedEventObserver(requireContext())
        )
        // Attaches the shared base observers for the pickup view model to this view's lifecycle.
        BaseObservers.observe(viewModel.pickupViewModel, context, viewLifecycleOwner)

        // pickupEvents and selectionEvents both end in bookingViewModel.onPickupEvent, each
        // forwarded only when getContentIfNotHandled returns content.
        viewModel.pickupEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { pickupEvent ->
                bookingViewModel.onPickupEvent(pickupEvent)
            }
        }

        viewModel.selectionEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { selectionEvent ->
                bookingViewModel.onPickupEvent(selectionEvent)
            }
        }

        binding.primaryContent.setContent {
            AppTheme {
                PickupPrimaryContent(viewModel.pickupViewModel)
            }
        }
        binding.sheetContent.setContent {
            AppTheme {
                PickupSheetContent(requireContext())
            }
        }
        binding.favouritesContent.setContent {
            AppTheme {
                PickupFavouritesContent()
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Clears the pickup marker, journey and pickup location on the shared bookingViewModel
        // before teardown, so its observers see null once this view is gone.
        bookingViewModel.pickupMarkerState.postValue(null)
        bookingViewModel.journeyState.postValue(null)
        bookingViewModel.pickupLocationState.postValue(null)
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the field, which holds the last value passed to setExpansionProgress or restored
        // from the Bundle.
        outState.putFloat(BOTTOM_SHEET_EXPANSION_PROGRESS, expansionProgress)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated and removes every bannerEvents observer registered with
        // this view lifecycle owner.
        viewModel
            .bannerEvents
            .removeObservers(viewLifecycleOwner)
    }

    companion object {
        /**
         * Bundle key for the saved expansion progress.
         */
        private const val BOTTOM_SHEET_EXPANSION_PROGRESS = "BOTTOM_SHEET_EXPANSION_PROGRESS"
    }
}
