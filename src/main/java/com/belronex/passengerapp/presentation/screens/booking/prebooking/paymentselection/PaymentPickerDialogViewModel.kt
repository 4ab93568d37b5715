/*
 * Loads the payment methods a user may pick in a dialog and publishes each stage as a screen state
 * flow. A load first marks the state Loading but keeps the previous list. It then fetches from the
 * repository. On success it swaps in a filtered list marked Loaded. On error it keeps the old list
 * and marks Error. Any other result leaves the state at Loading.
 */
package com.belronex.passengerapp.presentation.screens.booking.prebooking.paymentselection

import androidx.lifecycle.ViewModel
import configuration.ConfigurationRepository
import app.common.AppHelpers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet
import app.intent.ActivityFlowLauncher
import app.intent.FlowLauncher
import paymentmethods.PaymentMethodsRepository
import paymentmethods.PaymentMethodsRepositoryImpl
import app.dialog.PaymentPickerDialogScreenState
import paymentpicker.PaymentPickerLoadingState
import result.DataResult

class PaymentPickerDialogViewModel(
    paymentMethodsRepository: PaymentMethodsRepositoryImpl,
    flowLauncher: ActivityFlowLauncher,
    private val configurationRepository: ConfigurationRepository
) : ViewModel() {

    /**
     * The repository is held through its interface type, so this class only calls what
     * PaymentMethodsRepository exposes.
     */
    private val paymentMethodsRepository: PaymentMethodsRepository = paymentMethodsRepository

    private val flowLauncher: FlowLauncher = flowLauncher

    val screenState = MutableStateFlow(PaymentPickerDialogScreenState())

    /**
     * This suspends while the repository fetch runs, so it must be called from a coroutine.
     */
    suspend fun loadPaymentMethods(allowCreditCardPayments: Boolean) {
        // Copying it.paymentMethods keeps the last list on screen while the new fetch is in
        // progress.
        screenState.updateAndGet {
            PaymentPickerDialogScreenState(
                loadingState = PaymentPickerLoadingState.Loading,
                paymentMethods = it.paymentMethods
            )
        }

        when (val paymentMethodsResult = paymentMethodsRepository.fetchPaymentMethods()) {
            is DataResult.Success -> {
                val filteredPaymentMethods = paymentMethodsResult.data.paymentMethods
                    .filter {
                        // If the configuration reports the method available and
                        // allowCreditCardPayments is true, every method is kept. If the flag is
                        // false, only methods that isPersonalAccount accepts are kept. If the
                        // method is unavailable, only those personal-account methods are kept,
                        // whatever the flag says.
                        if (configurationRepository.isMethodAvailable()) {
                            allowCreditCardPayments || AppHelpers.isPersonalAccount(it)
                        } else {
                            AppHelpers.isPersonalAccount(it)
                        }
                    }
                screenState.updateAndGet {
                    PaymentPickerDialogScreenState(
                        loadingState = PaymentPickerLoadingState.Loaded,
                        paymentMethods = filteredPaymentMethods
                    )
                }
            }
            is DataResult.Error -> {
                // The list from before the failed fetch stays, so the dialog can still show it
                // next to the error.
                screenState.updateAndGet {
                    PaymentPickerDialogScreenState(
                        loadingState = PaymentPickerLoadingState.Error,
                        paymentMethods = it.paymentMethods
                    )
                }
            }
            else -> Unit
        }
    }

}
