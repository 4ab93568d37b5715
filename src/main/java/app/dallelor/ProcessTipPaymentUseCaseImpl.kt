/*
 * Routes tip payments. If the request's payment method is a PaymentSheetResult, the request is
 * stored as pending, a Google Pay payment data request is created for the tip amount, and the call
 * returns Success(null). Any other request is paid at once. retryPayment swaps a new sheet result
 * into the pending request and pays it. A direct payment looks up a provider name for the payment
 * method, then sends the request, provider and device language to the booking repository.
 */
package app.dallelor

import app.payment.PaymentRepository
import app.payment4.CardRepository
import booking.repository.BookingRepository
import payment.PaymentSheetResult
import payment.TipPaymentRequest
import payment.TipPaymentResult
import java.util.Locale
import result.DataResult

class ProcessTipPaymentUseCaseImpl(
    private val tipPaymentRepository: BookingRepository,
    private val paymentIntentSource: CardRepository,
    private val googlePayLauncher: PaymentRepository,
) : ProcessTipPaymentUseCase {

    private var pendingPaymentRequest: TipPaymentRequest? = null

    override suspend fun retryPayment(result: PaymentSheetResult): DataResult<TipPaymentResult?> {
        // Without a pending request, for example before any sheet-based payment, the retry returns
        // Error(null).
        return pendingPaymentRequest?.let {
            processPayment(
                it.copy(
                    tip = it.tip.copy(amount = it.tip.amount),
                    paymentMethod = result,
                )
            )
        } ?: DataResult.Error(null)
    }

    override suspend fun processTipPayment(request: TipPaymentRequest): DataResult<TipPaymentResult?> {
        // Clearing this first stops a retry from reusing a request from an earlier call. Only the
        // sheet path sets it again.
        pendingPaymentRequest = null
        return if (request.paymentMethod is PaymentSheetResult) {
            startTipGooglePayPayment(request)
        } else {
            processPayment(request)
        }
    }

    private suspend fun processPayment(paymentRequest: TipPaymentRequest): DataResult<TipPaymentResult?> {
        // This is the language code of the default locale only, for example "en" for en_US.
        val userLanguage = Locale.getDefault().language

        val provider = when (
            val result =
                paymentIntentSource.getPaymentProviderName(paymentRequest.paymentMethod)
        ) {
            is DataResult.Error -> return DataResult.Error(null)
            is DataResult.Success -> result.data
        }

        return tipPaymentRepository.processTipPayment(
            paymentRequest,
            provider,
            userLanguage,
        )
    }

    private suspend fun startTipGooglePayPayment(paymentRequest: TipPaymentRequest): DataResult<TipPaymentResult?> {
        pendingPaymentRequest = paymentRequest
        // The request is kept as pending even when the amount is null and an error is returned.
        val tipAmount = paymentRequest.tip.amount.amountAsType ?: return DataResult.Error(null)

        googlePayLauncher.createPaymentDataRequest(tipAmount)
        return DataResult.Success(null)
    }
}
