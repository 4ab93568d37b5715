/*
 * Specializes the shared payment-method list view model: every constructor dependency goes
 * straight to the base except the analytics use case, which is kept to log a screen-shown event.
 * Skipping is allowed. The load-success, load-failure and add-card-click hooks do nothing here, so
 * those cases rely only on what the base class does.
 */
package app.shell

import android.app.Application
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.TrackAnalyticsEventUseCase
import app.di2.GoToAddCreditCardPaymentRef
import app.di2.GoToCreditCardActionsPaymentRef
import app.di2.PaymentDismissedRef
import app.di2.PaymentSelectedRef2
import app.payments.methods.PaymentMethodListViewModel
import com.belronex.passengerapp.presentation.base.trackAsync
import di.PaymentMethodsStore
import paymentconfig.PaymentMethodsConfig
import paymentmethod2.SetCurrentBookingPaymentMethodUseCase
import configuration.ConfigurationRepository
import screenevents.MainScreenEvent

class MainViewModel(
    application: Application,
    analytics: DelegatingAnalyticsEventUseCase,
    paymentMethodsStore: PaymentMethodsStore,
    setCurrentBookingPaymentMethod: SetCurrentBookingPaymentMethodUseCase,
    screenConfig: PaymentMethodsConfig,
    paymentSelectedRef: PaymentSelectedRef2,
    paymentDismissedRef: PaymentDismissedRef,
    goToAddCreditCardRef: GoToAddCreditCardPaymentRef,
    goToCreditCardActionsRef: GoToCreditCardActionsPaymentRef,
    configurationRepository: ConfigurationRepository,
) : PaymentMethodListViewModel(
    application,
    paymentMethodsStore,
    setCurrentBookingPaymentMethod,
    screenConfig,
    paymentSelectedRef,
    paymentDismissedRef,
    goToAddCreditCardRef,
    goToCreditCardActionsRef,
    configurationRepository,
) {

    /**
     * Same object as the analytics argument, held under the tracking type that trackAsync takes.
     */
    private val trackAnalyticsEvent: TrackAnalyticsEventUseCase = analytics

    /**
     * Fixed at true for every instance, so the base treats this screen as skippable.
     */
    override val canSkip: Boolean = true
    /**
     * Fires MainScreenEvent each time the base reports the screen as shown, without waiting for it
     * to be tracked.
     */
    override fun onScreenShown() {
        trackAsync(trackAnalyticsEvent, MainScreenEvent)
    }

    /**
     * Empty on purpose, so loading results and add-card clicks trigger no extra work in this
     * screen.
     */
    override fun onPaymentMethodsLoaded() = Unit
    override fun onPaymentMethodsFailed() = Unit
    override fun onAddCardClicked() = Unit
}
