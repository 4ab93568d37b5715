/*
 * Supplies the bank-flow variant of the payment method list view model. It passes its dependencies
 * up to PaymentMethodListViewModel, with EmptyAction as the card-or-bank selection callback. It
 * reports that it is not the card flow, and each of its four list hooks fires one analytics event
 * through trackAsync.
 */
package app.payments.methods

import android.app.Application
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.TrackAnalyticsEventUseCase
import app.di2.GoToAddCardHandler
import app.di2.GoToCreditCardActionsRef
import app.di2.PaymentMethodsDismissRef
import mapper.ErrorMapper
import com.belronex.passengerapp.presentation.base.trackAsync
import ah.PaymentRepositoryImpl
import configuration.ConfigurationRepository
import paymentmethod2.SetDefaultPaymentMethodUseCase
import paymentevents.BankSelectedEvent
import paymentevents.CardsSelectedEvent
import paymentevents.LoadStartedEvent
import paymentevents.RefreshEvent

class BankPaymentMethodViewModel(
    application: Application,
    mainAnalytics: DelegatingAnalyticsEventUseCase,
    mainResourceProvider: PaymentRepositoryImpl,
    setPaymentMethodUseCase: SetDefaultPaymentMethodUseCase,
    errorMapper: ErrorMapper,
    addCardRef: GoToAddCardHandler,
    dismissRef: PaymentMethodsDismissRef,
    goToPaymentCardFunction: GoToCreditCardActionsRef,
    configurationRepository: ConfigurationRepository,
) : PaymentMethodListViewModel(
    application,
    mainResourceProvider,
    setPaymentMethodUseCase,
    errorMapper,
    EmptyAction,
    dismissRef,
    addCardRef,
    goToPaymentCardFunction,
    configurationRepository,
) {

    /**
     * The constructor receives the delegating use case, which is kept under the
     * TrackAnalyticsEventUseCase type; every hook below hands this field to trackAsync.
     */
    private val mainAnalytics: TrackAnalyticsEventUseCase = mainAnalytics

    /**
     * This is false here, so PaymentMethodSelectedLambda skips onCardFlowDone after a selection
     * finishes.
     */
    override val isCardFlow: Boolean
        get() = false

    override fun onLoadStarted() {
        trackAsync(mainAnalytics, LoadStartedEvent)
    }

    override fun onRefresh() {
        trackAsync(mainAnalytics, RefreshEvent)
    }

    override fun onCardsClicked() {
        trackAsync(mainAnalytics, CardsSelectedEvent)
    }

    override fun onBankClicked() {
        trackAsync(mainAnalytics, BankSelectedEvent)
    }
}
