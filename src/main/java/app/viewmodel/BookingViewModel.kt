/*
 * Subclasses AddCardViewModel without adding behaviour, only fixing the concrete type each
 * constructor argument must have.
 */
package app.viewmodel

import android.app.Application
import app.addcard.AddCardViewModel
import app.analytics.DelegatingAnalyticsEventUseCase
import app.di2.AddCardDismissAdapter
import app.di2.AddCardDismissSecondaryAdapter
import app.payment3.SaveNewCreditCardUseCaseImpl
import app.payment4.PaymentRepositoryImpl
import app.payment6.ConfirmStripePaymentMethodUseCase
import app.validation2.DomainCardValidatorImpl
import config.AppConfig
import locale.LocaleRepository
import country.CountryRepositoryFactory

/**
 * Arguments reach the base in their declared order except the last two, which swap.
 * dismissSecondaryAdapter fills the base's tenth position and dismissAdapter its eleventh, so
 * reordering them here changes which adapter the base gives each role.
 */
class BookingViewModel(
    application: Application,
    paymentRepository: PaymentRepositoryImpl,
    analyticsEventUseCase: DelegatingAnalyticsEventUseCase,
    confirmPaymentUseCase: ConfirmStripePaymentMethodUseCase,
    countryRepositoryFactory: CountryRepositoryFactory,
    appConfig: AppConfig,
    localeRepository: LocaleRepository,
    saveCardUseCase: SaveNewCreditCardUseCaseImpl,
    cardValidator: DomainCardValidatorImpl,
    dismissAdapter: AddCardDismissAdapter,
    dismissSecondaryAdapter: AddCardDismissSecondaryAdapter,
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
    dismissSecondaryAdapter,
    dismissAdapter
)
