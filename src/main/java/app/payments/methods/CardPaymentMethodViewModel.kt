/*
 * Supplies the card-flow variant of the payment method list view model. It is built on the
 * booking's set-current-payment-method use case and a selection callback supplied by the caller.
 * It reports itself as the card flow and tracks analytics only for refresh and bank clicks,
 * leaving load start and card clicks empty.
 */
package app.payments.methods

import android.app.Application
import app.analytics.TrackAnalyticsEventUseCase
import app.di2.DismissPaymentSelectorAdapter
import app.di2.GoToAddCreditCardAdapter
import app.di2.GoToCreditCardActionsAdapter
import mapper.ErrorMapper
import com.belronex.passengerapp.presentation.base.trackAsync
import ah.PaymentRepositoryImpl
import configuration.ConfigurationRepository
import bookingevents.BankClickedEvent
import bookingevents.CardsClickedEvent
import paymentmethod2.SetCurrentBookingPaymentMethodUseCase

class CardPaymentMethodViewModel(
    application: Application,
    mainAnalytics: TrackAnalyticsEventUseCase,
    resourceProvider: PaymentRepositoryImpl,
    setPaymentMethodUseCase: SetCurrentBookingPaymentMethodUseCase,
    errorMapper: ErrorMapper,
    onCardOrBankSelectedEvent: () -> Unit,
    dismissRef: DismissPaymentSelectorAdapter,
    addCardRef: GoToAddCreditCardAdapter,
    goToPaymentCardFunction: GoToCreditCardActionsAdapter,
    configurationRepository: ConfigurationRepository,
) : PaymentMethodListViewModel(
    application,
    resourceProvider,
    setPaymentMethodUseCase,
    errorMapper,
    onCardOrBankSelectedEvent,
    dismissRef,
    addCardRef,
    goToPaymentCardFunction,
    configurationRepository,
) {

    private val mainAnalytics: TrackAnalyticsEventUseCase = mainAnalytics

    /**
     * This is true here, so PaymentMethodSelectedLambda calls onCardFlowDone once the selection
     * coroutine completes.
     */
    override val isCardFlow: Boolean
        get() = true

    override fun onLoadStarted() {
        // nothing tracked here
    }

    /**
     * A refresh is recorded under CardsClickedEvent from the booking event set.
     */
    override fun onRefresh() {
        trackAsync(mainAnalytics, CardsClickedEvent)
    }

    override fun onCardsClicked() {
        // nothing tracked here
    }

    /**
     * PaymentMethodSelectedLambda calls onBankClicked on every selection, so this event fires for
     * card picks too.
     */
    override fun onBankClicked() {
        trackAsync(mainAnalytics, BankClickedEvent)
    }
}
