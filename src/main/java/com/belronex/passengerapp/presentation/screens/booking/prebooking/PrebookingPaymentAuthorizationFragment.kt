/*
 * Hosts the payment authorization step of a prebooking as a non-full-screen Compose screen and
 * relays payment results to PrebookingPaymentAuthViewModel. On creation it starts completing the
 * authorization named by the navigation argument, and on each resume it calls onReadyToPay when
 * the view model reports it is ready. Activity results carrying the Google Pay request code are
 * parsed here, while results with any other code go to the view model's own result handler.
 */
package com.belronex.passengerapp.presentation.screens.booking.prebooking

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.google.android.gms.wallet.PaymentData
import databinding.FragmentPrebookingAuthorizationBinding
import kotlinx.coroutines.flow.update
import prebooking.PaymentErrorType
import app.booking6.PrebookingPaymentAuthViewModel
import prebooking.PrebookingPaymentAuthorizationFragmentArgs
import prebooking.PrebookingPaymentAuthorizationScreen
import prebooking.PrebookingPaymentFragmentBase
import app.theme.AppTheme

class PrebookingPaymentAuthorizationFragment :
    PrebookingPaymentFragmentBase<PrebookingPaymentAuthViewModel>(PrebookingPaymentAuthViewModel::class.java) {

    companion object {
        private const val DEFAULT_INDEX = 0

        private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 555
    }

    override val isFullScreen: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args by navArgs<PrebookingPaymentAuthorizationFragmentArgs>()
        // Runs in onCreate rather than in a view callback, so the authorization is completed once
        // per fragment instance and not again when only the view is recreated.
        viewModel.completePaymentAuthorization(args.authorizationId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = DataBindingUtil.inflate<FragmentPrebookingAuthorizationBinding>(
            inflater,
            R.layout.fragment_prebooking_authorization,
            container,
            false
        ).apply {
            // Ties binding observers to the view lifecycle, so they stop when the view is
            // destroyed even if the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
            composeView.setContent {
                AppTheme {
                    PrebookingPaymentAuthorizationScreen(viewModel = viewModel)
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, including the return from an external payment screen.
        if (viewModel.isReadyToPay) {
            viewModel.onReadyToPay()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            LOAD_PAYMENT_DATA_REQUEST_CODE -> onPaymentDataResult(resultCode, data)
            else -> viewModel.handlePaymentResult(requestCode, data)
        }
    }

    private fun onPaymentDataResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            // If the intent or its PaymentData is null, nothing is sent to the view model and the
            // UI state stays as it was.
            Activity.RESULT_OK -> data?.let { intent ->
                val paymentData = PaymentData.getFromIntent(intent)
                paymentData?.let { pData ->
                    viewModel.finishGooglePayFlow(pData.toJson())
                }
            }

            Activity.RESULT_CANCELED -> {
                // Cancelling the sheet is shown as a failed payment-method change and clears the
                // changing flag; other result codes are ignored.
                viewModel.uiState.update {
                    it.copy(error = PaymentErrorType.CHANGING_PAYMENT_METHOD_FAILED)
                }
                viewModel.isPaymentMethodChanging = false
            }
        }
    }
}
