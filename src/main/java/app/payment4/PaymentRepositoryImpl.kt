/*
 * Manages saved payment methods for bookings by combining a backend booking API, a local payment
 * store, configuration settings and a Stripe gateway. To save a card, it gets a setup secret from
 * the backend, creates the payment method with Stripe, confirms the setup against the current
 * activity, and maps the Stripe card into a DomainCard. To list methods, it puts local methods
 * (and cash, when enabled) ahead of backend methods filtered by type. Most backend calls need the
 * provider name from settings; if it is missing, the operation fails or returns null without
 * calling the API. Stripe activity results are bridged into suspend functions with
 * suspendCoroutine.
 */
package app.payment4

import android.content.Intent
import util.logTag
import configuration.ConfigurationRepository
import errors.AppError
import app.logging.Logging
import app.payment.BookingUpdateApi
import app.payment.ConfirmPaymentIntentAction
import app.payment.ConfirmSetupIntentAction
import app.payment.PaymentRepository
import app.payment.PaymentResultCallback
import app.payment.SetupResultCallback
import app.payment.StripeGateway
import app.payment.mapper.displayName
import app.payment.mapper.toCardMethod
import app.payment.model.CardBrandType
import result.ActionResult
import result.DataResult
import app.util.cgetWith
import com.belronex.core.data.model.booking.network.PaymentMethodTypeV2
import com.belronex.core.data.model.payment.PaymentMethodRequestBody
import com.belronex.core.domain.model.payment.DomainCard
import com.stripe.android.model.Address
import com.stripe.android.model.CardBrand
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import payment.AccountPaymentMethod as BusinessInvoiceMethod
import payment.ApplePayMethod
import payment.CashPaymentMethod
import payment.PaymentMethod as DomainPaymentMethod
import payment.PaymentSheetResult
import kotlin.coroutines.suspendCoroutine

/**
 * Implements CardRepository and keeps no mutable state of its own, so every result is rebuilt on
 * each call from the injected settings, API, local store and gateway.
 */
class PaymentRepositoryImpl(
    private val settings: ConfigurationRepository,
    private val apiService: BookingUpdateApi,
    private val localStore: PaymentRepository,
    private val stripeGateway: StripeGateway
) : CardRepository {

    /**
     * Only the kind of the API result matters: success maps to Idle, and any error becomes a
     * Failure with a null error, so the backend's error detail is not passed on.
     */
    override suspend fun confirmPaymentAuthorization(bookingId: String, paymentMethodId: String): ActionResult =
        when (apiService.confirmPaymentAuthorization(bookingId, paymentMethodId)) {
            is DataResult.Success -> ActionResult.Idle
            is DataResult.Error -> ActionResult.Failure(null)
        }

    override suspend fun saveCreditCard(card: DomainCard): DataResult<DomainCard> {
        // The secret comes from the backend add-payment-method call. It is null when the provider
        // name is missing or that call fails, and in both cases Stripe is never contacted.
        val secret = getPaymentMethodSecret()
            ?: return DataResult.Error(AppError("Unable to create payment method without secret"))

        // Create the Stripe payment method
        val cardParams = PaymentMethodCreateParams.Card.Builder()
            .setNumber(card.number)
            .setExpiryMonth(card.expMonth)
            .setExpiryYear(card.expYear)
            .setCvc(card.cvc)
            .build()

        // Every address field is read through a null-safe call, so a card with no address still
        // builds an Address, just with all fields null.
        val address = Address.Builder()
            .setCountry(card.address?.country)
            .setLine1(card.address?.street1)
            .setLine2(card.address?.street2)
            .setCity(card.address?.city)
            .setState(card.address?.state)
            .setPostalCode(card.address?.postalCode)
            .build()

        val billingDetails = PaymentMethod.BillingDetails.Builder()
            .setName(card.name)
            .setAddress(address)
            .build()

        val params = PaymentMethodCreateParams.create(
            cardParams,
            billingDetails,
        )
        
        // Stripe creation must succeed before any setup confirmation. On error, the gateway's
        // detail is only logged and the caller gets a generic failure.
        return when (val paymentResult = stripeGateway.createPaymentMethod(params)) {
            is DataResult.Success -> {
                val stripePaymentMethod = paymentResult.data
                val paymentMethodId = stripePaymentMethod.id
                val stripeCard = stripePaymentMethod.card

                // Confirmation needs the gateway's current activity. The elvis fallback covers
                // both no activity and a null result from the let block, giving a Failure instead.
                val activity = stripeGateway.stripeConfig.currentActivity()
                val result: ActionResult = activity?.let {
                    paymentMethodId.cgetWith(
                        secret,
                        ConfirmSetupIntentAction(
                            stripeGateway,
                            it
                        )
                    )
                } ?: ActionResult.Failure(AppError("Failed to confirm setup with missing activity context or payment method id"))

                // Return the saved card details
                when (result) {
                    is ActionResult.Idle -> {
                        // The Stripe id may be null; in that case the chain falls through to the
                        // error result even though the setup confirmation returned Idle.
                        paymentMethodId?.let { savedId ->
                            DomainCard(
                                id = savedId,
                                last4 = stripeCard?.last4,
                                expMonth = stripeCard?.expiryMonth,
                                expYear = stripeCard?.expiryYear,
                                brand = when (stripeCard?.brand) {
                                    // Brands with no matching CardBrandType, and a null Stripe
                                    // card, map to UNKNOWN. For example, a Stripe Visa card yields
                                    // VISA, with last4 and expiry copied from the same Stripe card
                                    // object.
                                    CardBrand.AmericanExpress -> CardBrandType.AMEX
                                    CardBrand.DinersClub -> CardBrandType.DINERS
                                    CardBrand.Discover -> CardBrandType.DISCOVER
                                    CardBrand.JCB -> CardBrandType.JCB
                                    CardBrand.MasterCard -> CardBrandType.MASTERCARD
                                    CardBrand.UnionPay -> CardBrandType.UNION_PAY
                                    CardBrand.Visa -> CardBrandType.VISA
                                    else -> CardBrandType.UNKNOWN
                                }
                            )
                        }
                            ?.let { savedCard ->
                                DataResult.Success(savedCard)
                            }
                            ?: DataResult.Error(AppError("Failed to return get saved payment method after confirming setup intent."))
                    }
                    is ActionResult.Failure -> {
                        // The detailed setup error goes only to the log. The caller receives the
                        // same generic message as a Stripe creation failure, so the message alone
                        // does not tell the two cases apart.
                        Logging.error(tag = logTag(), message = "Failed to confirm setup intent: ${result.error}")
                        DataResult.Error(AppError("Failed to create payment method"))
                    }
                }
            }

            is DataResult.Error -> {
                Logging.error(tag = logTag(), message = "Failed to create payment method: ${paymentResult.error}")
                DataResult.Error(AppError("Failed to create payment method"))
            }
        }
    }

    override suspend fun deleteCreditCard(card: DomainCard): ActionResult {
        // Uses the overload that takes a payment method, so the card must be a type that overload
        // accepts. A DomainCard qualifies and falls through to the settings lookup.
        return when (val result = getPaymentProviderName(card)) {
            is DataResult.Success -> {
                val providerName = result.data
                apiService.deletePaymentMethod(
                    card.id,
                    PaymentMethodRequestBody(
                        type = providerName,
                    ),
                ).let { actionResult ->
                    if (actionResult is ActionResult.Failure) {
                        // API failures are logged as warnings and replaced with a generic Failure.
                        // Any other result is returned exactly as the API produced it.
                        Logging.warn(tag = logTag(), message = "Failed to delete payment method: ${actionResult.error}")
                        ActionResult.Failure(AppError("Failed to delete payment method"))
                    } else {
                        actionResult
                    }
                }
            }

            is DataResult.Error -> {
                ActionResult.Failure(AppError("Missing payment provider name"))
            }
        }
    }

    /**
     * If the remote fetch fails, the whole list fails and local methods are discarded. The local
     * lookup runs only after the remote one succeeds.
     */
    override suspend fun getPaymentMethods(): DataResult<List<DomainPaymentMethod>> =
        when (val result = getRemotePaymentMethods()) {
            is DataResult.Success -> {
                // Local methods come first, so when cash is enabled it heads the list. Cash comes
                // only from the local setting, so the list holds at most one cash method.
                val savedMethods = getLocalPaymentMethods() + result.data
                DataResult.Success(savedMethods)
            }
            is DataResult.Error -> {
                DataResult.Error(result.error)
            }
        }

    /**
     * Wraps Stripe's callback-based onPaymentResult in a suspend call. The coroutine stays
     * suspended until PaymentResultCallback resumes the continuation, which suspendCoroutine
     * allows only once.
     */
    override suspend fun onConfirmPaymentResult(requestCode: Int, data: Intent?): ActionResult =
        suspendCoroutine<ActionResult> { continuation ->
            stripeGateway.apply {
                stripe.onPaymentResult(requestCode, data, PaymentResultCallback(continuation, stripeGateway))
            }
        }.also { actionResult ->
            when(actionResult) {
                is ActionResult.Idle -> Unit
                is ActionResult.Failure -> {
                    // Only failures are logged. The result itself is returned unchanged, original
                    // error included, unlike confirmPaymentIntent, which replaces failures.
                    Logging.error(tag = logTag(), message = "Failed to confirm payment intent result: ${actionResult.error}", remote = true)
                }
            }
        }

    override suspend fun getPaymentProviderName(paymentMethod: DomainPaymentMethod): DataResult<String>
     {
        // Only DomainCard and PaymentSheetResult use the configured provider name; every other
        // payment method type gets an error without settings being read. A blank name counts as
        // unavailable, the same as null.
        return when (paymentMethod) {
            is DomainCard,
            is PaymentSheetResult -> {
                val providerName = getPaymentProviderName()

                if (providerName.isNullOrBlank()) {
                    DataResult.Error(AppError("Payment provider name unavailable."))
                } else {
                    DataResult.Success(providerName)
                }
            }
            else -> DataResult.Error(AppError("Payment provider name unavailable for provided payment method."))
        }
    }

    override suspend fun onConfirmSetupResult(
        paymentMethodId: String?,
        requestCode: Int,
        data: Intent?
    ): ActionResult {
        // A null id fails before the Stripe setup result is processed, because the later backend
        // confirmation needs the id.
        if (paymentMethodId == null) {
            return ActionResult.Failure(AppError("Unable to confirm payment method setup"))
        }

        // The coroutine resumes when SetupResultCallback delivers the outcome. Success is logged
        // at debug level and failure as an error, both before the backend step below.
        return suspendCoroutine<ActionResult> { continuation ->
            stripeGateway.apply {
                stripe.onSetupResult(requestCode, data, SetupResultCallback(continuation, stripeGateway))
            }
        }.also { actionResult ->
                when (actionResult) {
                    is ActionResult.Idle -> {
                        Logging.debug(tag = logTag(), message = "Confirm setup intent success", remote = true)
                    }
                    is ActionResult.Failure -> {
                        Logging.error(tag = logTag(), message = "Failed to confirm setup intent result: ${actionResult.error}", remote = true)
                    }
                }
            }
        // After the setup intent succeeds, we need to confirm the payment method via the provider
            .let { actionResult ->
                if (actionResult is ActionResult.Idle) {
                    confirmPaymentMethod(paymentMethodId)
                } else {
                    // Any Stripe setup failure becomes a generic Failure, so its detail survives
                    // only in the log entry above.
                    ActionResult.Failure(AppError("Failed to confirm setup result"))
                }
            }
    }

    /**
     * Not a suspend function: the confirmation runs through cgetWith with the current activity,
     * and its outcome is returned directly.
     */
    override fun confirmPaymentIntent(paymentIntentId: String, paymentIntentSecret: String): ActionResult {
        val activity = stripeGateway.stripeConfig.currentActivity()
        val confirmResult: ActionResult = activity?.let {
            paymentIntentId.cgetWith(
                paymentIntentSecret,
                ConfirmPaymentIntentAction(
                    stripeGateway,
                    it
                )
            )
        } ?: ActionResult.Failure(
            AppError("Failed to confirm payment with missing activity context or payment method id").also {
                // The missing-activity case is logged here under the gateway's tag, then logged
                // again by the failure branch below, because the fallback Failure flows through
                // the same handling.
                Logging.error(tag = stripeGateway.logTag(), message = "Failed to confirm payment with missing activity context or payment method id", remote = true)
            }
        )
        // Idle passes through unchanged; every Failure is logged with its detail and then replaced
        // by a generic Failure.
        return confirmResult.also { actionResult ->
            when (actionResult) {
                is ActionResult.Idle -> {
                    Logging.debug(tag = logTag(), message = "Confirm payment intent success", remote = true)
                }
                is ActionResult.Failure -> {
                    Logging.error(tag = logTag(), message = "Failed to confirm payment intent: ${actionResult.error}", remote = true)
                }
            }
        }.let { actionResult ->
            if (actionResult is ActionResult.Idle) {
                actionResult
            } else {
                ActionResult.Failure(AppError("Failed to confirm payment"))
            }
        }
    }

    private suspend fun confirmPaymentMethod(paymentMethodId: String): ActionResult {
        // Registers the Stripe-confirmed method with the backend under the provider name. Without
        // a provider name, the API is not called and a Failure is returned.
        return getPaymentProviderName()?.let { providerName ->
            apiService.updatePaymentMethod(
                paymentMethodId,
                PaymentMethodRequestBody(
                    type = providerName
                )
            ).let { actionResult ->
                if (actionResult is ActionResult.Failure) {
                    Logging.error(tag = logTag(), message = "Failed to confirm payment method: ${actionResult.error}", remote = true)
                    ActionResult.Failure(AppError("Failed to confirm payment method"))
                } else {
                    actionResult
                }
            }
        }?: ActionResult.Failure(AppError("Missing payment provider name"))
    }

    private suspend fun getLocalPaymentMethods(): List<DomainPaymentMethod> {
        val result = mutableListOf<DomainPaymentMethod>()
        // An error from the local store is treated as having no local methods, so it never fails
        // the combined list.
        val credits = when (val credits = localStore.getPaymentMethods()) {
            is DataResult.Success -> credits.data
            is DataResult.Error -> emptyList()
        }

        // With cash enabled, the list is cash followed by the stored methods. For example, two
        // stored methods give three entries, with cash at index 0.
        if (!settings.isCashEnabled()) result.addAll(credits)
        else {
            result.add(CashPaymentMethod())
            result.addAll(credits)
        }

        return result
    }

    private suspend fun getRemotePaymentMethods(): DataResult<List<DomainPaymentMethod>> {
        // Backend entries are converted by type. Entries without an id are dropped, and a null
        // canUseForBooking defaults to true, so unknown availability is treated as usable.
        return getPaymentProviderName()?.let { providerName ->
            when (val result = apiService.getPaymentMethods(providerName)) {
                is DataResult.Success -> {
                    val savedMethods: MutableList<DomainPaymentMethod> = mutableListOf()
                    result.data.forEach { pcPaymentMethod ->
                        when (pcPaymentMethod.paymentMethodType) {
                            PaymentMethodTypeV2.applePay -> {
                                val methodId = pcPaymentMethod.id
                                if (methodId != null) {
                                    savedMethods.add(ApplePayMethod(methodId, pcPaymentMethod.canUseForBooking ?: true))
                                }
                            }
                            PaymentMethodTypeV2.googlePay -> {
                                val methodId: String? = pcPaymentMethod.id
                                if (methodId != null) {
                                    // Google Pay entries become PaymentSheetResult, which
                                    // getPaymentProviderName accepts just like a card.
                                    savedMethods.add(PaymentSheetResult(methodId, pcPaymentMethod.canUseForBooking ?: true))
                                }
                            }
                            PaymentMethodTypeV2.card,
                            PaymentMethodTypeV2.creditCard -> {
                                // Conversion is left to toCardMethod, and a null result skips the
                                // entry instead of failing the list.
                                val paymentMethod = pcPaymentMethod.toCardMethod()
                                if (paymentMethod != null) {
                                    savedMethods.add(paymentMethod)
                                }
                            }
                            // Only the invoice method's own id is required; the business account
                            // id and display name may be absent.
                            PaymentMethodTypeV2.businessDispatchInvoice -> {
                                val methodId = pcPaymentMethod.id
                                if (methodId != null) {
                                    savedMethods.add(
                                        BusinessInvoiceMethod(
                                            id = methodId,
                                            displayName = pcPaymentMethod.displayName(),
                                            businessAccountId = pcPaymentMethod.businessAccount?.id,
                                            canUseForBooking = pcPaymentMethod.canUseForBooking ?: true
                                        )
                                    )
                                }
                            }
                            // Cash is added from the local setting, so backend cash entries are skipped.
                            PaymentMethodTypeV2.cash -> Unit
                            else -> Unit
                        }
                    }
                    // The order follows the backend response, minus skipped and unconvertible
                    // entries.
                    DataResult.Success(savedMethods)
                }
                is DataResult.Error -> {
                    DataResult.Error(result.error)
                }
            }
        }?: run {
            DataResult.Error(AppError("Missing payment provider name"))
        }
    }

    private suspend fun getPaymentMethodSecret(): String? {
        // A missing provider name returns null before any API call, which saveCreditCard reports
        // as a missing secret.
        val providerName = getPaymentProviderName() ?: return null

        return when (val result = apiService.addPaymentMethod(
            PaymentMethodRequestBody(
                type = providerName,
            )
        )) {
            is DataResult.Success -> {
                // This is the setup secret that saveCreditCard later passes, with the Stripe
                // payment method id, to the setup confirmation.
                result.data.secret
            }
            is DataResult.Error -> {
                null
            }
        }
    }

    /**
     * A settings error becomes null. Callers treat null as a missing provider name and either fail
     * or skip the backend call.
     */
    private suspend fun getPaymentProviderName(): String? =
        when (val result = settings.getPaymentProviderName()) {
            is DataResult.Success -> result.data
            is DataResult.Error -> null
        }
}
