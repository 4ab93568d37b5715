/*
 * Builds a DomainCard from the form inputs and, once an activity result comes back, confirms the
 * saved card and checks that it is present. onSaveSucceeded keeps the saved card. onRedirect later
 * confirms that card through paymentConfirmer. It then polls cardRepository through
 * verifyAddedPaymentMethod before reporting success, or shows an error dialog on failure.
 * retryCount carries over between polls and is zeroed only by setupForm and reset.
 */
package app.addcard

import android.app.Application
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.TrackAnalyticsEventUseCase
import cardbrand.CardBrandLookup
import app.payment3.SaveNewCreditCardUseCase
import app.analytics.Analytics
import app.payment4.CardRepository
import app.payment4.PaymentRepositoryImpl
import app.payment6.ConfirmPaymentMethod
import app.payment6.ConfirmStripePaymentMethodUseCase
import app.payment.ui.CardDetailsViewModel
import app.validation2.DomainCardValidatorImpl
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.passengerapp.presentation.base.HideLoader
import com.belronex.passengerapp.presentation.base.trackAsync
import com.belronex.passengerapp.presentation.base.trackSuspend
import app.dialog2.GenericDialogErrorEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locale.LocaleFormatterFactory
import result.ActionResult
import result.DataResult
import common.CoroutineUtils
import app.network.Event
import app.support.getString
import text.formatTitle
import cardevents.CardAddFailedEvent
import cardevents.CardAddSuccessEvent
import cardevents.CardDetailsViewedEvent

abstract class AddCardViewModel(
    application: Application,
    paymentRepository: PaymentRepositoryImpl,
    analytics: DelegatingAnalyticsEventUseCase,
    paymentConfirmer: ConfirmStripePaymentMethodUseCase,
    countryRepositoryFactory: LocaleFormatterFactory,
    addressLookup: CardBrandLookup,
    localeProvider: Analytics,
    saveCreditCardUseCase: SaveNewCreditCardUseCase,
    cardValidator: DomainCardValidatorImpl,
    onFinished: () -> Unit,
    val onRedirectCallback: () -> Unit,
) : CardDetailsViewModel(
    application = application,
    saveCard = saveCreditCardUseCase,
    cardValidator = cardValidator,
    iconProvider = addressLookup,
    analytics = localeProvider,
    countryRepository = countryRepositoryFactory,
    dismissAction = onFinished
) {
    /**
     * Constructor arguments are kept under narrower types; addressLookup is the same
     * CardBrandLookup given to the base as iconProvider, and the card getter uses it to find the
     * brand.
     */
    protected val cardRepository: CardRepository = paymentRepository
    protected val addressLookup: CardBrandLookup = addressLookup
    protected val paymentConfirmer: ConfirmPaymentMethod = paymentConfirmer

    /**
     * Same object as the analytics argument, used to track the viewed, added and failed events.
     */
    private val trackAnalyticsEvent: TrackAnalyticsEventUseCase = analytics

    /**
     * Counts failed lookups in verifyAddedPaymentMethod across calls; that loop never lets it pass
     * 2.
     */
    private var retryCount = 0

    override val title
        get() = formatTitle(getString(R.string.add_card_screen_title))

    override val subtitle
        get() = getString(R.string.add_card_screen_subtitle)

    /**
     * Built fresh on each read: the expiry counts only at exactly four characters, so "0427" gives
     * expMonth 4 and expYear 27 + 2000 = 2027, while "427" or non-digits give nulls. Spaces are
     * stripped from the number for both the card and the brand lookup, and the postal code is
     * uppercased and trimmed.
     */
    override val card: DomainCard
        get() = DomainCard(
            "card",
            number = CoroutineUtils.stripSpaces(cardNumberInput),
            expMonth = expiryInput?.takeIf { it.length == 4 }?.substring(0, 2)?.toIntOrNull(),
            expYear = expiryInput?.takeIf { it.length == 4 }?.substring(2, 4)?.toIntOrNull()
                ?.plus(2000),
            name = nameInput,
            cvc = cvcInput,
            address = DomainCard.Address(
                country = findSelectedLocale()?.country,
                postalCode = postalCodeInput.uppercase().trim()
            ),
            brand = addressLookup[CoroutineUtils.stripSpaces(cardNumberInput)]
        )

    override fun setupForm() {
        super.setupForm()
        // Gives a newly set up form its full two lookup attempts.
        retryCount = 0
    }

    override fun onSaveSucceeded(card: DomainCard) {
        // Kept so onRedirect can pass its id to the confirmer and the lookup; before any save the
        // id is null.
        savedCard = card
    }

    override fun onSaveFailed() = Unit

    override fun onResumed() {
        trackAsync(trackAnalyticsEvent, CardDetailsViewedEvent)
    }

    fun onRedirect(requestCode: Int, data: Intent?) {
        // Runs on the IO dispatcher, so the loader and dialog events are sent with postValue from
        // this background coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            when (paymentConfirmer.confirmPaymentMethod(savedCard?.id, requestCode, data)) {
                is ActionResult.Idle -> {
                    // Polling ends before the success event and callback, but a card that is never
                    // found still reaches onRedirectCallback.
                    verifyAddedPaymentMethod(savedCard?.id)
                    trackSuspend(trackAnalyticsEvent, CardAddSuccessEvent)
                    loaderStateEvent.postValue(Event(HideLoader))
                    onRedirectCallback.invoke()
                }
                is ActionResult.Failure -> {
                    // Old form errors are cleared before the generic error dialog is posted.
                    clearErrors()
                    trackSuspend(trackAnalyticsEvent, CardAddFailedEvent)
                    loaderStateEvent.postValue(Event(HideLoader))
                    unitEvent.postValue(Event(GenericDialogErrorEvent()))
                }
            }
        }
    }

    // Looks for the confirmed card among the saved payment methods, at most twice until the form is reset
    protected suspend fun verifyAddedPaymentMethod(cardId: String?) {
        var isAdded = false
        // Stops once the id is found or retryCount reaches 2; if an earlier call already left it
        // at 2, nothing is fetched.
        while (!isAdded && retryCount < 2) {
            // A repository error counts as a miss, just like a list without cardId; a null cardId
            // matches only an entry whose id is null.
            when (val result = cardRepository.getPaymentMethods()) {
                is DataResult.Error -> isAdded = false
                is DataResult.Success -> {
                    isAdded = result.data.any {
                        it.id == cardId
                    }
                }
            }
            // Starting at 0, two misses raise retryCount to 1 and then 2 and end the loop; a hit
            // on the first fetch leaves it at 0.
            if (!isAdded) retryCount++
        }
    }

    override fun reset() {
        super.reset()
        // Like setupForm, restores the lookup attempts after the base reset.
        retryCount = 0
    }
}
