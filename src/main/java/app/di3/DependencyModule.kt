/*
 * Builds view models and a few other objects from dependencies handed in by a binding framework.
 * Each function takes a scope receiver followed by its dependencies. It wraps navigators,
 * coordinators or holders in small callback objects and passes everything positionally to the
 * target constructor. The functions share no state, and each call builds new callback objects and
 * a new result; whether a result is reused is up to the caller. Function names do not match the
 * types they return, so find a binding by its return type.
 */
package app.di3

import `do`.ActiveBookingsViewModel
import `do`.BookingsViewModel
import `do`.UpcomingBookingsViewModel
import `in`.NameValidator
import a10.AppContextProvider
import a10.BindingScope
import a10.ConfigHolder
import a10.ViewModelExtensionsKt
import app.intent.UrlOpener
import android.app.Application
import app.selritec.PrebookingDetailsHolder
import app.selritec.PrebookingDetailsViewModel
import locale.LocaleHolder
import app.repository.StateRepositoryImpl
import app.common.ViewModelBuilder
import app.address.lookup.LocalizedAddressLookup
import app.validation.StringValidatorImpl
import app.validation2.DomainCardValidatorImpl
import fr.OnboardingViewModel
import gl.BookingService
import app.daldevan.CurrentBookingAddressesUseCase
import app.history.RideHistoryViewModel
import app.pairing2.PairingFinalizationViewModel
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.TrackBookingCreationContextAnalyticsEventUseCaseImpl
import app.payment3.SaveNewCreditCardUseCaseImpl
import app.di.Provider
import app.payment4.PaymentRepositoryImpl
import mh.ActivityLifecycleTrackerHolder
import mi.Locale2
import app.flight.SavePlacedBookingFlightInfoUseCase
import app.booking.navigation.DismissFinalizationRef
import app.booking.navigation.GoToDestinationRefFinalization
import app.booking.navigation.GoToPaymentAuthorizationRefFinalization
import app.booking.navigation.GoToPaymentSelectorRefFinalization
import app.booking.navigation.OnBookingConfirmedRefFinalization
import app.booking.navigation.OnDismissFinalizationRefFinalizationAlt
import app.booking.navigation.ProviderScope
import oh.RidesRepository
import oi.UserRepositoryProvider
import configuration.ConfigurationRepository
import app.di2.AddCardDismissAltHandler
import app.di2.AddCardDismissHandler
import app.di2.DismissReference
import app.di2.EndRefAlt
import app.di2.FlightInfoUpdatedRef2
import app.di2.GoBackRef
import app.di2.GoBackRefFactory
import app.di2.GoBackToUserProfileAdapter
import app.di2.GoBackToUserProfileHandler
import app.di2.GoBackToUserProfileSecondaryAdapter
import app.di2.GoToConfirmFavouriteFunction
import app.di2.OpenUrlRef
import app.di2.PickupViewModelProvider
import app.di2.StepCompletedAltRef
import app.di2.GoToTimePickerRef2
import app.viewmodel.MainViewModel
import navigation2.PairingFinalizationCoordinator
import qr.ViewModelHolder
import app.fare.CurrentBookingFareFetcher
import zendeza.UserRepositoryHolder
import app.booking.date.BookingDateUseCaseImpl
import onboarding2.OnboardingFlowCoordinatorImpl
import app.payment6.ConfirmStripePaymentMethodUseCase
import app.fare.FareSource
import ti.BookingCreator
import tn.UnlistedRepository
import ur.UserNavigatorHolder
import booking.usecase.CreateBookingUseCase
import app.booking.seen.SeenStateImpl
import app.format.TipPriceFormatter
import app.lifecycle.ActivityLifecycleTracker
import paymentmethod2.SetPaymentMethodUseCase
import app.format.PriceFormatter
import communication.language.UserCommunicationLanguageViewModel
import xi.CountryFactory
import xn.PrivacyUrlProvider
import xn.TermsUrlProvider
import xp.ManageFavouritesViewModel
import yg.PaymentMethodSource
import booking2.HistoryCoordinatorImpl
import yr.EditNamesViewModel
import app.navigation3.ManageFavouritesNavigatorImpl
import zt.BindingModule

/**
 * Stateless object implementing BindingModule; its functions are reached through the single object
 * instance and keep nothing between calls.
 */
object DependencyModule : BindingModule {

    /**
     * Builds a MainViewModel from payment, card-saving, validation, locale and analytics
     * dependencies. The two dismiss handlers are separate objects, but both are backed by the one
     * viewModelHolder passed in.
     */
    fun providePaymentCoordinator(
        `$this$bindSingleton`: BindingScope,
        application: Application,
        paymentRepository: PaymentRepositoryImpl,
        saveCard: SaveNewCreditCardUseCaseImpl,
        confirmPayment: ConfirmStripePaymentMethodUseCase,
        appContextProvider: AppContextProvider,
        countryFactory: CountryFactory,
        validator: DomainCardValidatorImpl,
        localeHolder: LocaleHolder,
        analytics: DelegatingAnalyticsEventUseCase,
        viewModelHolder: ViewModelHolder,
    ): MainViewModel {
        // Arguments follow MainViewModel's constructor order, not this function's parameter order;
        // for example, analytics comes third here. Any change to either list must keep the
        // positions aligned.
        return MainViewModel(
            application,
            paymentRepository,
            analytics,
            confirmPayment,
            countryFactory,
            appContextProvider,
            localeHolder,
            saveCard,
            validator,
            AddCardDismissHandler(viewModelHolder),
            AddCardDismissAltHandler(viewModelHolder),
        )
    }

    /**
     * Builds an EditNamesViewModel. The two go-back-to-profile adapters are distinct objects over
     * the same navigatorHolder and are given as the last two constructor arguments.
     */
    fun provideTripTracker(
        `$this$bindSingleton`: BindingScope,
        application: Application,
        nameValidator: NameValidator,
        userRepositoryProvider: UserRepositoryProvider,
        bookingService: BookingService,
        analytics: DelegatingAnalyticsEventUseCase,
        navigatorHolder: UserNavigatorHolder,
    ): EditNamesViewModel {
        return EditNamesViewModel(
            application,
            nameValidator,
            userRepositoryProvider,
            bookingService,
            analytics,
            GoBackToUserProfileAdapter(navigatorHolder),
            GoBackToUserProfileSecondaryAdapter(navigatorHolder),
        )
    }

    /**
     * Builds a PrebookingDetailsHolder. Its flight-info callback needs a pickup view model taken
     * from the view model store of whichever activity is current at call time. Its time-picker and
     * go-back callbacks both wrap historyCoordinator.
     */
    fun provideConfigurableViewModel(
        `$this$bindSingleton`: BindingScope,
        application: Application,
        viewModelExtensions: ViewModelExtensionsKt,
        stringValidator: StringValidatorImpl,
        savePlacedFlightInfo: SavePlacedBookingFlightInfoUseCase,
        bookingCreatorUnlisted: BookingCreator,
        bookingDateUseCase: BookingDateUseCaseImpl,
        trackCreationContext: TrackBookingCreationContextAnalyticsEventUseCaseImpl,
        historyCoordinator: HistoryCoordinatorImpl,
        provider: Provider<PrebookingDetailsViewModel>,
        contextProvider: ActivityLifecycleTracker,
        resultKt: BindingScope,
        configurationRepository: ConfigurationRepository,
    ): PrebookingDetailsHolder {
        // The current activity is read once, so a later activity change does not update the store
        // captured below.
        val currentActivity = contextProvider.getCurrentActivity()
        // Null when no activity is current; the null store is still handed to
        // PickupViewModelProvider and the build carries on.
        val viewModelStore = currentActivity?.viewModelStore
        // The pickup view model is only resolved when the flight info callback is built.
        val lazy = ConfigHolder.lazy(
            PickupViewModelProvider(viewModelStore, provider)
        )
        val timePickerSelectionRef = GoToTimePickerRef2(historyCoordinator)
        // Reading lazy.value here triggers the pickup lookup during this call, so
        // FlightInfoUpdatedRef2 receives the resolved value rather than the lazy wrapper.
        val flightInfoUpdatedRef2 = FlightInfoUpdatedRef2(lazy.value)
        val goBackRefFactory = GoBackRefFactory(historyCoordinator)
        // resultKt is a second BindingScope passed as the seventh argument, and provider and
        // contextProvider feed only the pickup lookup. Positions must match
        // PrebookingDetailsHolder's constructor.
        return PrebookingDetailsHolder(
            application,
            configurationRepository,
            trackCreationContext,
            bookingDateUseCase,
            bookingCreatorUnlisted,
            stringValidator,
            resultKt,
            savePlacedFlightInfo,
            viewModelExtensions,
            flightInfoUpdatedRef2,
            goBackRefFactory,
            timePickerSelectionRef,
        )
    }

    /**
     * Builds a RideHistoryViewModel from the general, upcoming and active bookings view models.
     * EndRefAlt wraps historyCoordinator and is the only callback it receives.
     */
    fun provideFareEstimator(
        `$this$bindSingleton`: BindingScope,
        application: Application,
        bookingsRepository: BookingsViewModel,
        upcoming: UpcomingBookingsViewModel,
        active: ActiveBookingsViewModel,
        historyCoordinator: HistoryCoordinatorImpl,
    ): RideHistoryViewModel {
        return RideHistoryViewModel(
            application,
            bookingsRepository,
            upcoming,
            active,
            EndRefAlt(historyCoordinator),
        )
    }

    /**
     * Builds a ManageFavouritesViewModel. DismissReference and GoToConfirmFavouriteFunction both
     * wrap the same navigator but sit in separate positions, with analytics between them.
     */
    fun provideTipRepository(
        `$this$bindSingleton`: BindingScope,
        application: Application,
        stateRepository: StateRepositoryImpl,
        unlistedRepo: UnlistedRepository,
        localizedLookup: LocalizedAddressLookup,
        navigator: ManageFavouritesNavigatorImpl,
        analytics: DelegatingAnalyticsEventUseCase,
    ): ManageFavouritesViewModel {
        return ManageFavouritesViewModel(
            application,
            stateRepository,
            unlistedRepo,
            localizedLookup,
            DismissReference(navigator),
            analytics,
            GoToConfirmFavouriteFunction(navigator),
        )
    }

    /**
     * Builds an OnboardingViewModel. The onboarding coordinator backs two callbacks,
     * StepCompletedAltRef and GoBackRef, while OpenUrlRef wraps urlOpener. These three come after
     * the terms and privacy URL providers, in that order.
     */
    fun provideBookingCreator(
        `$this$bindSingleton`: BindingScope,
        application: Application,
        seenState: SeenStateImpl,
        analytics: DelegatingAnalyticsEventUseCase,
        termsUrl: TermsUrlProvider,
        privacyUrl: PrivacyUrlProvider,
        urlOpener: UrlOpener,
        onboarding: OnboardingFlowCoordinatorImpl,
    ): OnboardingViewModel {
        return OnboardingViewModel(
            application,
            seenState,
            analytics,
            termsUrl,
            privacyUrl,
            StepCompletedAltRef(onboarding),
            OpenUrlRef(urlOpener),
            GoBackRef(onboarding),
        )
    }

    /**
     * Unlike the other builders, this one runs with a ProviderScope receiver rather than a
     * BindingScope. It builds a PairingFinalizationViewModel whose six navigation callbacks all
     * wrap the same PairingFinalizationCoordinator.
     */
    fun provideNavigationController(
        `$this$bindProvider`: ProviderScope,
        application: Application,
        ridesRepository: RidesRepository,
        addressesUseCase: CurrentBookingAddressesUseCase,
        analytics: DelegatingAnalyticsEventUseCase,
        fareFetcher: CurrentBookingFareFetcher,
        fareSource: FareSource,
        setPaymentMethod: SetPaymentMethodUseCase,
        createBooking: CreateBookingUseCase,
        paymentMethodSource: PaymentMethodSource,
        formatter: PriceFormatter,
        holder: PairingFinalizationCoordinator,
        configurationRepository: ConfigurationRepository,
    ): PairingFinalizationViewModel {
        // Each callback is a new object on every call; none is shared with earlier results, though
        // all route to holder.
        val goToDestinationRef = GoToDestinationRefFinalization(holder)
        val dismissFinalizationRef = DismissFinalizationRef(holder)
        val goToPaymentSelectorRef = GoToPaymentSelectorRefFinalization(holder)
        val goToPaymentAuthorizationRef = GoToPaymentAuthorizationRefFinalization(holder)
        val onBookingConfirmedRef = OnBookingConfirmedRefFinalization(holder)
        val paymentAuthorizedRef = OnDismissFinalizationRefFinalizationAlt(holder)
        // Callbacks are interleaved with data dependencies in constructor order; for example,
        // fareFetcher comes right after goToDestinationRef. Reordering the locals above changes
        // nothing, but reordering these arguments does.
        return PairingFinalizationViewModel(
            application,
            ridesRepository,
            addressesUseCase,
            analytics,
            fareSource,
            formatter,
            goToDestinationRef,
            fareFetcher,
            setPaymentMethod,
            goToPaymentSelectorRef,
            createBooking,
            paymentMethodSource,
            configurationRepository,
            goToPaymentAuthorizationRef,
            onBookingConfirmedRef,
            paymentAuthorizedRef,
            dismissFinalizationRef,
        )
    }

    /**
     * Takes a ViewModelBuilder receiver and returns a new TipPriceFormatter, which needs no
     * dependencies.
     */
    fun provideSimpleViewModel(`$this$viewModelBuilder`: ViewModelBuilder): TipPriceFormatter {
        return TipPriceFormatter()
    }

    /**
     * Builds a UserCommunicationLanguageViewModel. Its only callback, GoBackToUserProfileHandler,
     * wraps navigatorHolder and is passed last.
     */
    fun provideRideHistory(
        `$this$bindSingleton`: BindingScope,
        application: Application,
        analytics: DelegatingAnalyticsEventUseCase,
        tag: ActivityLifecycleTrackerHolder,
        locale: Locale2,
        userRepository: UserRepositoryHolder,
        navigatorHolder: UserNavigatorHolder,
    ): UserCommunicationLanguageViewModel {
        return UserCommunicationLanguageViewModel(
            application,
            analytics,
            tag,
            locale,
            userRepository,
            GoBackToUserProfileHandler(navigatorHolder),
        )
    }
}
