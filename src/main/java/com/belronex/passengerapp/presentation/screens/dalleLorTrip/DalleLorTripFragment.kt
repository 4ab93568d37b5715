/*
 * Shows the post-trip tip screen. It inflates a data-binding layout, reads bookingId from the
 * navigation arguments, puts the view model into loading and starts the load, then draws a Compose
 * screen over the same view model. Google Pay results arrive through onActivityResult: on success
 * the payment JSON goes to the view model, and on cancel the tip-capturing loading flag in the
 * view model's UI state flow is cleared. onPause tells the view model the screen paused.
 */
package com.belronex.passengerapp.presentation.screens.dalleLorTrip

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
import databinding.FragmentTipPostTripBinding
import kotlinx.coroutines.flow.update
import com.belronex.passengerapp.presentation.base.BaseFragment
import app.pelretec.DalleLorTripFragmentArgs
import app.pelretec.DalleLorTripViewModel
import app.pelretec.dalleLorTripScreen

class DalleLorTripFragment : BaseFragment<DalleLorTripViewModel>(DalleLorTripViewModel::class.java) {

    /**
     * Always returns true, whatever the screen state.
     */
    fun onBackPressed(): Boolean {
           return true
    }
    /**
     * For Android Pay
     * */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 555 is handled, and all other codes are ignored after the super call.
        when (requestCode) {
            555 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // If data is null or holds no PaymentData, nothing reaches the view model
                        // and the loading flag stays as it was.
                        data?.let { intent ->
                            PaymentData.getFromIntent(intent)?.let {
                                val json = it.toJson()
                                viewModel.handleGooglePayResult(json)
                            }
                        }
                    }
                    // Any other result code falls through with the UI state unchanged.
                    Activity.RESULT_CANCELED -> {
                        viewModel.uiStateFlow.update {
                            it.copy(isLoadingCapturingTip = false)
                        }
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
        super.onCreateView(inflater, container, savedInstanceState)
        val binding: FragmentTipPostTripBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tip_post_trip, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The navArgs delegate reads the fragment arguments when bookingId is first accessed on
        // the next lines.
        val args : DalleLorTripFragmentArgs by navArgs()
        // Loading is set before the load call, so the Compose screen starts in its loading state.
        viewModel.setLoading(true)
        viewModel.loadDalleLorTrip(args.bookingId)
        binding.composeView.setContent {
            dalleLorTripScreen(viewModel)
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPaused()
    }

}
