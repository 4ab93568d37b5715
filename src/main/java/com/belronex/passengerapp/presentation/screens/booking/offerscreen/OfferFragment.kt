/*
 * Offer screen that inflates a data-bound layout, fills its ComposeView with OfferScreen and links
 * OfferViewModel to mapViewModel in both directions. Dismiss and snackbar events clear the map
 * paddings, and fleet item events request an address change on the offer view model. Once the view
 * exists, it starts the data fetches and shows confirmation dialogs for booking error states. It
 * also handles the Google Pay result that comes back through onActivityResult.
 */
package com.belronex.passengerapp.presentation.screens.booking.offerscreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import bindings.FragmentOfferBinding
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.google.android.gms.wallet.PaymentData
import app.network.ValueObserver as EventObserver
import app.ui.ConfirmationDialog
import offer.OfferBaseFragment
import offer.OfferScreen
import offer.OfferViewModel
import vehicles.SizeMode

class OfferFragment : OfferBaseFragment<OfferViewModel>(OfferViewModel::class.java) {

    /**
     * Reads and writes the size mode on the view model, so the WRAP value set in onViewCreated is
     * stored there rather than in the fragment.
     */
    override val sizeMode get() = viewModel.sizeMode

    override fun activityViewModelStore() = requireActivity().viewModelStore

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the Google Pay payment data request
        if (requestCode == 555) {
            // Only OK and CANCELED are handled; any other result code passes through the when with
            // no effect.
            when (resultCode) {
                // If the intent is missing or yields no payment data, no payment request is sent.
                Activity.RESULT_OK -> data?.let { intent ->
                    PaymentData.getFromIntent(intent)?.let { paymentData ->
                        viewModel.requestGooglePayPayment(paymentData.toJson())
                    }
                }
                Activity.RESULT_CANCELED -> {
                    viewModel.buttonState.run {
                        // Clears only the third flag of the button state and keeps the other two;
                        // if the current value is null, null is posted.
                        postValue(value?.copy(third = false))
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base onCreateView result is discarded, and this binding's root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<FragmentOfferBinding>(
            inflater,
            R.layout.fragment_offer,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner

            viewModel.dismissEvents.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    mapViewModel.clearDataPaddings()
                    mapViewModel.selectDefaultOffer()
                }
            }

            viewModel.snackbarEvents.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    mapViewModel.clearDataPaddings()
                }
            }

            viewModel.refreshTrigger.observe(viewLifecycleOwner, EventObserver())

            mapViewModel.fleetItems.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    viewModel.requestAddressChange(it.addressFieldType)
                }
            }

            // The default offer is selected on every view creation, not only when a dismiss event
            // arrives.
            mapViewModel.selectDefaultOffer()

            composeView.setContent {
                // The trailing callback clears the map paddings, the same reaction as to dismiss
                // and snackbar events.
                OfferScreen(viewModel) {
                    mapViewModel.clearDataPaddings()
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.run {

            // A null state is ignored. A state with an error shows that error's title and message;
            // one without an error shows the fixed duplicated-prebook dialog. Each dialog's Yes
            // and No buttons forward the state to their own view model method.
            bookingLiveData.observe(viewLifecycleOwner) { errorState ->
                if (errorState != null) {
                    errorState.error?.let {
                        ConfirmationDialog(
                            context,
                            title = it.title,
                            message = it.message,
                            positiveButton = R.string.dialog_button_yes,
                            onPositive = {
                                viewModel.forwardPaymentToSheet(errorState)
                            },
                            negativeButton = R.string.dialog_button_no,
                            onNegative = {
                                viewModel.forwardPaymentNoToSheet(errorState)
                            }
                        ).dialog?.show()
                    } ?: ConfirmationDialog(
                        context,
                        titleRes = R.string.duplicated_prebook_not_acknowledged_error_description_title,
                        messageRes = R.string.duplicated_prebook_not_acknowledged_error_description,
                        positiveButton = R.string.dialog_button_yes,
                        onPositive = {
                            viewModel.forwardPaymentAltToSheet(errorState)
                        },
                        negativeButton = R.string.dialog_button_no,
                        onNegative = {
                            viewModel.forwardPaymentNoAltToSheet(errorState)
                        }
                    ).dialog?.show()
                }
            }

            // WRAP is written before any fetch starts, through the sizeMode property that the
            // override above exposes.
            sizeMode = SizeMode.WRAP
            // Only the primary data fetch gets a completion handler; errorHandler runs whether
            // that job completes, fails or is cancelled.
            fetchPrimaryData()
                .invokeOnCompletion(errorHandler)

            fetchDate()

            fetchConfig()

            requestFleets()
        }
    }
}
