/*
 * Implements the payment repository on top of Google Pay. Google Pay counts as available only when
 * the configuration flag is on and the data source reports readiness; getPaymentMethods then lists
 * at most one Google Pay entry. createPaymentDataRequest builds a Google Pay API 2.0 request from
 * Stripe's tokenization specification, the configured currency and the app's country code. It then
 * hands the loadPaymentData task to AutoResolveHelper, so the result comes back to the current
 * activity.
 */
package app.payment

import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.stripe.android.GooglePayConfig
import configuration.ConfigurationRepository
import payment.PaymentMethod2
import payment.PaymentSheetResult
import result.DataResult
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import org.json.JSONObject
import app.logging.Logging
import util.tag
import googlepay.buildAllowedPaymentMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GooglePaymentRepositoryImpl(
    private val paymentConfig: ConfigurationRepository,
    private val dataSource: GooglePayDataSource,
    private val stripeDataSource: StripeDataSource
) : PaymentRepository {

    /**
     * Never returns an error: when Google Pay is off or not ready, the list is simply empty.
     */
    override suspend fun getPaymentMethods(): DataResult<List<PaymentMethod2>> {
        var googlePayMethod: PaymentSheetResult? = null
        if (isPaymentEnabled()) {
            // getPaymentMethod runs its own readiness request, so a ready device sends two
            // readiness requests per call.
            when (dataSource.getPaymentMethod()) {
                is DataResult.Success -> {
                    googlePayMethod = PaymentSheetResult()
                }
                is DataResult.Error -> {
                }
            }
        }

        return DataResult.Success(listOfNotNull(googlePayMethod))
    }

    override suspend fun isPaymentEnabled(): Boolean {
        // The configuration check runs first, so a disabled flag skips the Wallet request
        // entirely.
        if (!paymentConfig.isGooglePayEnabled()) return false
        return dataSource.isReadyToPay()
    }

    @Suppress("MagicNumber", "ResultOfMethodCallIgnored")
    override suspend fun createPaymentDataRequest(amount: Double?) {
        val paymentConfiguration = com.stripe.android.GooglePayConfig(
            stripeDataSource.activityProvider.contextWrapper
        )

        val tokenizationSpecification = paymentConfiguration.tokenizationSpecification
        val currencyCode = paymentConfig.getCurrencyCode()
        // Without a current activity the method returns silently and no payment sheet is shown.
        val activity = dataSource.activityProvider.currentActivity ?: return
        // Client creation and resolveTask run on the main dispatcher; a null client skips the
        // request with no error reported here.
        withContext(Dispatchers.Main) {
            dataSource.getPaymentsClient()?.let { paymentsClient ->
                val countryCode = activity.getString(R.string.payment_country_code)
                // Null or non-positive amounts become "1.00"; otherwise Double.toString is used,
                // so 12.5 gives "12.5" and 12.0 gives "12.0".
                val price = amount?.takeIf { it > 0.0 }?.toString() ?: "1.00"

                val transactionInfo = JSONObject().apply {
                    this.put("totalPrice", price)
                    this.put("totalPriceStatus", "ESTIMATED")
                    this.put("currencyCode", currencyCode)
                    this.put("countryCode", countryCode)
                }

                val cardParameters = JSONObject().apply {
                    this.put("format", "FULL")
                    this.put("phoneNumberRequired", true)
                }

                val paymentRequest = JSONObject().apply {
                    this.put("apiVersion", 2)
                    this.put("apiVersionMinor", 0)
                    this.put("transactionInfo", transactionInfo)
                    // Together with phoneNumberRequired in the card parameters, this asks the
                    // payer for email and phone along with the card.
                    this.put("emailRequired", true)
                    this.put(
                        "allowedPaymentMethods",
                        buildAllowedPaymentMethods(
                            true,
                            cardParameters,
                            tokenizationSpecification
                        )
                    )
                }
                // Logs the whole request JSON at debug level, including amount, currency and
                // country.
                Logging.debug(
                    tag = dataSource.tag,
                    message = "Google Pay Payment Data Request: $paymentRequest",
                )

                val request = paymentRequest.toString()
                // 555 is the request code the activity receives the payment data result with
                AutoResolveHelper.resolveTask(
                    paymentsClient.loadPaymentData(PaymentDataRequest.fromJson(request)),
                    activity,
                    555
                )
            }
        }
    }
}
