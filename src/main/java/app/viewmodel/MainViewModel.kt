/*
 * Another AddCardViewModel subclass with no behaviour of its own, fixing different concrete
 * argument types from BookingViewModel's.
 */
package app.viewmodel

import android.app.Application
import app.addcard.AddCardViewModel
import app.analytics.DelegatingAnalyticsEventUseCase
import app.di2.AddCardDismissAltHandler
import app.di2.AddCardDismissHandler
import app.payment3.SaveNewCreditCardUseCase
import app.analytics.Analytics
import app.payment4.PaymentRepositoryImpl
import app.payment6.ConfirmStripePaymentMethodUseCase
import app.validation2.DomainCardValidatorImpl
import cardbrand.CardBrandLookup
import locale.LocaleFormatterFactory

/**
 * The parameters named countryRepositoryFactory, appConfig and localeRepository take
 * LocaleFormatterFactory, CardBrandLookup and Analytics. All arguments pass on in order except the
 * two dismiss handlers, which swap: dismissAltHandler goes tenth and dismissHandler eleventh.
 */
class MainViewModel(
    application: Application,
    paymentRepository: PaymentRepositoryImpl,
    analyticsEventUseCase: DelegatingAnalyticsEventUseCase,
    confirmPaymentUseCase: ConfirmStripePaymentMethodUseCase,
    countryRepositoryFactory: LocaleFormatterFactory,
    appConfig: CardBrandLookup,
    localeRepository: Analytics,
    saveCardUseCase: SaveNewCreditCardUseCase,
    cardValidator: DomainCardValidatorImpl,
    dismissHandler: AddCardDismissHandler,
    dismissAltHandler: AddCardDismissAltHandler
) : AddCardViewModel(
    application,
    paymentRepository,
    analyticsEventUseCase,
    confirmPaymentUseCase,
    countryRepositoryFactory,
    appConfig,
    localeRepository,
    saveCardUseCase,
    cardValidator,
    dismissAltHandler,
    dismissHandler,
)
