/*
 * Builds each screen's view model from injected repositories, use cases and formatters, and turns
 * navigators, coordinators and sibling view models into the small callback objects those view
 * models call to move between screens. Every method constructs a new instance of its view model.
 * Callback classes such as CancellationReasonsFunction keep a reference to the object they wrap
 * and cast it only when invoked, so a receiver of the wrong type fails at that point rather than
 * here. Three methods also pull a sibling view model out of the current activity's ViewModelStore,
 * which requires that they run while an activity is current.
 */
package app.di2

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import ui.ActionBarViewModel
import app.address.AddressRepository
import app.address.lookup.LocalizedAddressLookup
import app.analytics.AnalyticsTracker
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.TrackElnoViaAnalyticsEventUseCaseImpl
import app.booking.BookingRepository
import app.booking.FareUseCase
import app.booking.NotesSource
import app.booking.OfferUseCase
import io.ZalvoBexCancellationReasonListViewModel
import app.booking.cancellation.ConfigHolder
import cancellationreasons.DriverDetailsCustomCancellationReasonViewModel
import app.booking.cancellation.ReasonSubmitter
import app.booking.cancellation.ReasonsRepository
import app.booking.cancellation.WaitingConfirmationCustomCancellationReasonViewModel
import app.booking.date.BookingDateUseCaseImpl
import booking2.HistoryCoordinatorImpl
import hk.SaveBookingNotesUseCaseImpl
import app.booking.tip.BookingTipViewModel
import app.booking.tip.TipCalculator
import app.booking.tip.TipRepository
import app.booking.tip.TipSettingsSource
import app.booking.tip.TipSource
import app.booking2.SavePlacedCurrentBookingDestinationAddressUseCase
import app.zenvavel.PlacedZenvaVelSaver
import app.common.AppHelpers
import configuration.ConfigurationRepository
import app.content.LocalizedContentSource
import app.coordinator.BookingCoordinatorImpl
import app.coordinator.BookingScreenNavigator
import navigation2.DestinationViewModelHolder
import navigation2.ElnoViaCoordinatorImpl
import app.core.DataSource
import app.core.DispatcherProvider
import app.core.FeatureModule
import app.core.PairingIntentMapper
import app.core.PresentationModule
import app.coupon.CouponRepository
import app.coupon.NavigatorHolder
import app.coupon.list.PrebookingScreenViewModel
import coupons.CouponsNavigatorImpl
import app.destination.DestinationAddressSearchViewModel
import app.di.ModuleFactory
import app.di.Provider
import app.domain.payment.CreditCardActionsViewModel
import app.domain.payment.PaymentDataSource
import app.email.EmailVerifier
import app.profile.email.EmailViewModel
import sendemailverification.SendEmailVerificationUseCaseImpl
import app.email.VerificationStatusUseCase
import fare2.FareFormatter
import app.fare.OfferFareFetcher
import app.favourites.AddressSearchViewModel
import app.cancellationreason.CustomCancellationReasonViewModel
import app.favourites.FavouriteRepository
import domain.fleet.FetchCurrentSelectedFleetByIdUseCaseImpl
import app.fleet.FleetUseCase
import app.format.PercentageFormatter
import app.format.PriceFormatter
import app.format.ResourcePriceFormatter
import app.format.TipPriceFormatter
import app.selritec.SelriTecDetailsViewModel
import app.selritec.PrebookingDetailsViewModel
import app.selritec.PrebookingEditViewModel
import app.intent.AccountScreenNavigator
import app.lifecycle.ActivityLifecycleTracker
import app.modules.AccountScreenHolder
import app.modules.UserNavigatorFunction
import app.modules.UserProfileFactory
import app.navigation3.AddFavouriteNavigatorImpl
import app.navigation3.ManageFavouritesNavigatorImpl
import app.offer.OfferListViewModel
import offer.OfferViewModel
import lanrenex.NotesViewModel
import app.pairing.PairingInfoRepository
import pairing.PairingInfoUseCaseImpl
import app.pairing.PairingLauncher
import app.pairing2.PairingFinalizationViewModel
import app.zalvera.ZalveRaViewModel
import app.payment.PaymentRepository
import xn.FaqUrlProvider
import app.payment2.PaymentMethodViewModel
import paymentmethod2.SetCurrentBookingPaymentMethodUseCase
import app.payment2.UpdatePaymentMethodUseCase
import app.prebooking.EditPrebookingConfirmationViewModel
import app.profile.ProfileRepository
import app.profile.UserProfileViewModel
import app.repository.StateRepositoryImpl
import app.repository.UserNavigatorHolder
import app.support.ViewModelHelper
import app.tracking.TrackingUseCase
import app.validation.StringValidatorImpl
import app.vehicleselection.VehicleSelectionFragment

object ViewModelFactories : ModuleFactory {
    /**
     * Both navigation callbacks wrap the same AddFavouriteNavigatorImpl, one for dismissing the
     * search and one for confirming a favourite; the application, state and address sources pass
     * straight through in the view model's constructor order.
     */
    @JvmStatic
    fun createAddressSearchViewModel(presentationModule: PresentationModule, application: Application, stateRepositoryImpl: StateRepositoryImpl, addressRepository: AddressRepository, localizedAddressLookup: LocalizedAddressLookup, addFavouriteNavigatorImpl: AddFavouriteNavigatorImpl, delegatingAnalyticsEventUseCase: DelegatingAnalyticsEventUseCase): AddressSearchViewModel =
        AddressSearchViewModel(application, stateRepositoryImpl, addressRepository, localizedAddressLookup, DismissHandler(addFavouriteNavigatorImpl), delegatingAnalyticsEventUseCase, GoToConfirmFavouriteRef(addFavouriteNavigatorImpl))
    /**
     * The custom-reason and back callbacks both target the one ElnoViaCoordinatorImpl passed in,
     * so all navigation from the reason list goes through that coordinator.
     */
    @JvmStatic
    fun createZalvoBexCancellationReasonListViewModel(pairingIntentMapper: PairingIntentMapper, application: Application, elnoViaCoordinatorImpl: ElnoViaCoordinatorImpl, configHolder: ConfigHolder, delegatingAnalyticsEventUseCase: DelegatingAnalyticsEventUseCase, reasonSubmitter: ReasonSubmitter): ZalvoBexCancellationReasonListViewModel = ZalvoBexCancellationReasonListViewModel(application, GoToCustomCancellationReasonRef(elnoViaCoordinatorImpl), CancellationReasonListBackRef(elnoViaCoordinatorImpl), configHolder, delegatingAnalyticsEventUseCase, reasonSubmitter)
    /**
     * The AccountScreenNavigator is wrapped in an AccountScreenHolder before reaching the view
     * model, which receives the holder rather than the navigator itself; payment and analytics
     * dependencies are passed unchanged.
     */
    @JvmStatic
    fun createCreditCardActionsViewModel(dispatcherProvider: DispatcherProvider, application: Application, accountScreenNavigator: AccountScreenNavigator, paymentRepository: PaymentRepository, delegatingAnalyticsEventUseCase: DelegatingAnalyticsEventUseCase): CreditCardActionsViewModel = CreditCardActionsViewModel(application, AccountScreenHolder(accountScreenNavigator), paymentRepository, delegatingAnalyticsEventUseCase)
    /**
     * Navigation is reached through a UserNavigatorFunction built over the BookingScreenNavigator;
     * payment data and analytics are handed over as given.
     */
    @JvmStatic
    fun createUserProfileViewModel(userProfileFactory: UserProfileFactory, application: Application, bookingScreenNavigator: BookingScreenNavigator, paymentRepository: PaymentRepository, delegatingAnalyticsEventUseCase: DelegatingAnalyticsEventUseCase): UserProfileViewModel = UserProfileViewModel(application, UserNavigatorFunction(bookingScreenNavigator), paymentRepository, delegatingAnalyticsEventUseCase)
    /**
     * Ending the booking is delegated to an EndBookingSuspendRefFunction over the coordinator;
     * presentationModule, unlike in most factories here, is forwarded into the view model.
     */
    @JvmStatic
    fun createDriverDetailsCustomCancellationReasonViewModel(pairingIntentMapper: PairingIntentMapper, application: Application, elnoViaCoordinatorImpl: ElnoViaCoordinatorImpl, reasonsRepository: ReasonsRepository, presentationModule: PresentationModule, delegatingAnalyticsEventUseCase: DelegatingAnalyticsEventUseCase, reasonSubmitter: ReasonSubmitter): DriverDetailsCustomCancellationReasonViewModel = DriverDetailsCustomCancellationReasonViewModel(application, EndBookingSuspendRefFunction(elnoViaCoordinatorImpl), presentationModule, reasonsRepository, delegatingAnalyticsEventUseCase, reasonSubmitter)
    /**
     * Eight of the arguments are callbacks built over the one ElnoViaCoordinatorImpl, so every
     * navigation step from the tip screen goes through that coordinator. The constructor takes
     * them positionally and in a different order from this method's parameters; any two that share
     * a function type could be swapped without a compile error, so keep this order aligned with
     * the constructor. CancellationReasonsFunction casts the coordinator to SearchScreen when
     * invoked, so the coordinator must implement it.
     */
    @JvmStatic
    fun createBookingTipViewModel(featureModule: FeatureModule, application: Application, tipRepository: TipRepository, tipCalculator: TipCalculator, tipSource: TipSource, elnoViaCoordinatorImpl: ElnoViaCoordinatorImpl, trackElnoViaAnalyticsEventUseCaseImpl: TrackElnoViaAnalyticsEventUseCaseImpl, fleetUseCase: FleetUseCase, resourcePriceFormatter: ResourcePriceFormatter, updatePaymentMethodUseCase: UpdatePaymentMethodUseCase, tipSettingsSource: TipSettingsSource, configurationRepository: ConfigurationRepository, trackingUseCase: TrackingUseCase): BookingTipViewModel = BookingTipViewModel(application, tipRepository, tipCalculator, tipSource, tipSettingsSource, fleetUseCase, GoToNotificationsPermissionPromptAdapter(elnoViaCoordinatorImpl), updatePaymentMethodUseCase, resourcePriceFormatter, CancellationReasonsFunction(elnoViaCoordinatorImpl), GoToSetTipFunction(elnoViaCoordinatorImpl), UpdateElnoViaStepAdapter(elnoViaCoordinatorImpl), trackElnoViaAnalyticsEventUseCaseImpl, GoToCallFunction(elnoViaCoordinatorImpl), GoToDriverContactFunction(elnoViaCoordinatorImpl), GoToShareAdapter(elnoViaCoordinatorImpl), GoToPaymentAuthorizationAdapter(elnoViaCoordinatorImpl), trackingUseCase, configurationRepository)

    /**
     * The save-success and dismiss callbacks both wrap the same UserNavigatorHolder, so leaving
     * the email screen either way is routed through it; the validator, repository and verification
     * use cases are forwarded unchanged.
     */
    @JvmStatic
    fun createEmailViewModel(presentationModule: PresentationModule, application: Application, stringValidatorImpl: StringValidatorImpl, profileRepository: ProfileRepository, emailVerifier: EmailVerifier, verificationStatusUseCase: VerificationStatusUseCase, delegatingAnalyticsEventUseCase: DelegatingAnalyticsEventUseCase, sendVerificationUseCase: SendEmailVerificationUseCaseImpl, userNavigatorHolder: UserNavigatorHolder): EmailViewModel = EmailViewModel(application, stringValidatorImpl, profileRepository, emailVerifier, verificationStatusUseCase, delegatingAnalyticsEventUseCase, sendVerificationUseCase, OnSaveSuccessFunction(userNavigatorHolder), OnDismissFunction(userNavigatorHolder))

    /**
     * Returns a fresh ViewModelHelper on every call and keeps no reference to it, so callers
     * wanting a shared helper must hold on to one.
     */
    @JvmStatic
    fun createViewModelHelper(appHelpers: AppHelpers): ViewModelHelper = ViewModelHelper()

    /**
     * Besides building the edit view model, this reaches into the current activity's
     * ViewModelStore for the PrebookingDetailsViewModel, so both screens work on the instance held
     * there; navigation goes through HistoryNavigationRef over the history coordinator. Must run
     * while an activity is current.
     */
    @JvmStatic
    fun createPrebookingEditViewModel(presentationModule: PresentationModule, application: Application, delegatingAnalyticsEventUseCase: DelegatingAnalyticsEventUseCase, fetchCurrentSelectedFleetByIdUseCaseImpl: FetchCurrentSelectedFleetByIdUseCaseImpl, bookingRepository: BookingRepository, offerUseCase: OfferUseCase, bookingDateUseCase: BookingDateUseCaseImpl, placedZenvaVelSaver: PlacedZenvaVelSaver, fareFormatter: FareFormatter, priceFormatter: PriceFormatter, percentageFormatter: PercentageFormatter, tipPriceFormatter: TipPriceFormatter, historyCoordinatorImpl: HistoryCoordinatorImpl, viewModelFactory: Provider<PrebookingDetailsViewModel>, activityLifecycleTracker: ActivityLifecycleTracker, configurationRepository: ConfigurationRepository): PrebookingEditViewModel {
        // Null when no activity is current; the null is only caught by the !! inside the lazy
        // initializer below.
        val viewModelStore = activityLifecycleTracker.getCurrentActivity()?.viewModelStore
        // ViewModelProvider.get returns the instance already in the store for this class or
        // creates one with viewModelFactory and stores it, so repeated calls within one activity
        // share a single PrebookingDetailsViewModel.
        val prebookingDetailsViewModel = lazy { ViewModelProvider(viewModelStore!!, viewModelFactory).get(PrebookingDetailsViewModel::class.java) }
        // Reading .value here runs the lazy initializer at once, so the lazy wrapper defers
        // nothing: with no current activity this line throws NullPointerException before the edit
        // view model exists.
        return PrebookingEditViewModel(application, delegatingAnalyticsEventUseCase, fetchCurrentSelectedFleetByIdUseCaseImpl, bookingRepository, offerUseCase, bookingDateUseCase, placedZenvaVelSaver, fareFormatter, priceFormatter, percentageFormatter, tipPriceFormatter, configurationRepository, PrebookingDetailsRef(prebookingDetailsViewModel.value), HistoryNavigationRef(historyCoordinatorImpl))
    }
    /**
     * The edit, cancel and back callbacks all wrap the same HistoryCoordinatorImpl and are passed
     * positionally; keep their order aligned with the constructor, since the compiler checks only
     * their types.
     */
    @JvmStatic
    fun createSelriTecDetailsViewModel(presentationModule: PresentationModule, application: Application, historyCoordinatorImpl: HistoryCoordinatorImpl, viewModelHelper: ViewModelHelper, dataSource: DataSource, priceFormatter: PriceFormatter, localizedContentSource: LocalizedContentSource, offerFareFetcher: OfferFareFetcher, pairingLauncher: PairingLauncher, delegatingAnalyticsEventUseCase: DelegatingAnalyticsEventUseCase, configurationRepository: ConfigurationRepository): SelriTecDetailsViewModel = SelriTecDetailsViewModel(application, viewModelHelper, dataSource, priceFormatter, pairingLauncher, HistoryEditFunction(historyCoordinatorImpl), HistoryCancelFunction(historyCoordinatorImpl), HistoryBackFunction(historyCoordinatorImpl), localizedContentSource, offerFareFetcher, delegatingAnalyticsEventUseCase, configurationRepository)

    /**
     * RemoveFavouriteFunction and GoBackFunction both wrap the one ManageFavouritesNavigatorImpl,
     * so every navigation from this view model lands there; the repository and validator are
     * forwarded as given.
     */
    @JvmStatic
    fun createCustomCancellationReasonViewModel(presentationModule: PresentationModule, application: Application, favouriteRepository: FavouriteRepository, manageFavouritesNavigatorImpl: ManageFavouritesNavigatorImpl, delegatingAnalyticsEventUseCase: DelegatingAnalyticsEventUseCase, stringValidatorImpl: StringValidatorImpl): CustomCancellationReasonViewModel = CustomCancellationReasonViewModel(application, favouriteRepository, RemoveFavouriteFunction(manageFavouritesNavigatorImpl), GoBackFunction(manageFavouritesNavigatorImpl), delegatingAnalyticsEventUseCase, stringValidatorImpl)
    /**
     * Like the prebooking edit factory, this takes an OfferListViewModel from the current
     * activity's store so that NotesSubmittedRef reaches the same instance the activity already
     * holds, while dismissal goes to the booking coordinator.
     */
    @JvmStatic
    fun createNotesViewModel(dispatcherProvider: DispatcherProvider, application: Application, notesSource: NotesSource, saveBookingNotesUseCaseImpl: SaveBookingNotesUseCaseImpl, featureModule: FeatureModule, analyticsTracker: AnalyticsTracker, bookingCoordinatorImpl: BookingCoordinatorImpl, viewModelFactory: Provider<OfferListViewModel>, activityLifecycleTracker: ActivityLifecycleTracker): NotesViewModel {
        // Same precondition: null here means no current activity, and the forced read below then
        // throws.
        val viewModelStore = activityLifecycleTracker.getCurrentActivity()?.viewModelStore
        // Get-or-create against the activity's store: an existing OfferListViewModel is reused,
        // otherwise viewModelFactory builds and registers one.
        val offerListViewModel = lazy { ViewModelProvider(viewModelStore!!, viewModelFactory).get(OfferListViewModel::class.java) }
        // offerListViewModel.value forces resolution now, so the store lookup happens during this
        // factory call rather than when notes are first submitted.
        return NotesViewModel(application, notesSource, saveBookingNotesUseCaseImpl, featureModule, analyticsTracker, NotesSubmittedRef(offerListViewModel.value), NotesDismissedRef(bookingCoordinatorImpl))
    }
    /**
     * The PairingFinalizationViewModel comes from the current activity's store so the payment
     * selection reaches the instance that activity holds; dismiss, add-card and back all go
     * through the DestinationViewModelHolder.
     */
    @JvmStatic
    fun createPaymentMethodViewModel(pairingIntentMapper: PairingIntentMapper, application: Application, delegatingAnalyticsEventUseCase: DelegatingAnalyticsEventUseCase, paymentDataSource: PaymentDataSource, setCurrentBookingPaymentMethodUseCase: SetCurrentBookingPaymentMethodUseCase, paymentRepository: PaymentRepository, destinationViewModelHolder: DestinationViewModelHolder, viewModelFactory: Provider<PairingFinalizationViewModel>, activityLifecycleTracker: ActivityLifecycleTracker, configurationRepository: ConfigurationRepository): PaymentMethodViewModel {
        // Null when no activity is current, which makes the !! below throw as soon as the view
        // model is resolved.
        val viewModelStore = activityLifecycleTracker.getCurrentActivity()?.viewModelStore
        // Returns the store's existing PairingFinalizationViewModel or creates and registers one
        // through viewModelFactory.
        val pairingFinalizationViewModel = lazy { ViewModelProvider(viewModelStore!!, viewModelFactory).get(PairingFinalizationViewModel::class.java) }
        // The .value read resolves the lazy immediately; the three holder callbacks are passed
        // positionally, so keep them in the constructor's order.
        return PaymentMethodViewModel(application, delegatingAnalyticsEventUseCase, paymentDataSource, setCurrentBookingPaymentMethodUseCase, paymentRepository, PaymentSelectedRef(pairingFinalizationViewModel.value), PaymentSelectorDismissRef(destinationViewModelHolder), GoToAddCreditCardRef(destinationViewModelHolder), PaymentSelectorBackRef(destinationViewModelHolder), configurationRepository)
    }

    /**
     * The edit, add-to-calendar and dismissed callbacks all wrap the same
     * DestinationViewModelHolder, so every navigation out of this view model is routed through
     * that holder.
     */
    @JvmStatic
    fun createZalveRaViewModel(featureModule: FeatureModule, application: Application, pairingInfoUseCaseImpl: PairingInfoUseCaseImpl, pairingInfoRepository: PairingInfoRepository, delegatingAnalyticsEventUseCase: DelegatingAnalyticsEventUseCase, destinationViewModelHolder: DestinationViewModelHolder): ZalveRaViewModel = ZalveRaViewModel(application, pairingInfoUseCaseImpl, pairingInfoRepository, delegatingAnalyticsEventUseCase, EditPrebookingRef(destinationViewModelHolder), AddToCalendarRef(destinationViewModelHolder), PairingInfoDismissedAdapter(destinationViewModelHolder))
    /**
     * Mirrors the SelriTec details factory but routes edit, cancel and back through the
     * BookingCoordinatorImpl instead of the history coordinator, and passes FareUseCase and
     * ReasonsRepository where that one passes LocalizedContentSource and OfferFareFetcher.
     */
    @JvmStatic
    fun createOfferViewModel(featureModule: FeatureModule, application: Application, bookingCoordinatorImpl: BookingCoordinatorImpl, viewModelHelper: ViewModelHelper, dataSource: DataSource, priceFormatter: PriceFormatter, reasonsRepository: ReasonsRepository, pairingLauncher: PairingLauncher, delegatingAnalyticsEventUseCase: DelegatingAnalyticsEventUseCase, fareUseCase: FareUseCase, configurationRepository: ConfigurationRepository): OfferViewModel = OfferViewModel(application, viewModelHelper, dataSource, priceFormatter, pairingLauncher, OfferEditFunction(bookingCoordinatorImpl), OfferCancelFunction(bookingCoordinatorImpl), OfferBackFunction(bookingCoordinatorImpl), reasonsRepository, fareUseCase, delegatingAnalyticsEventUseCase, configurationRepository)
    /**
     * The view model receives the VehicleSelectionFragment wrapped in VehicleSelectionRef,
     * together with faqUrlProvider.
     */
    @JvmStatic
    fun createActionBarViewModel(presentationModule: PresentationModule, application: Application, vehicleSelectionFragment: VehicleSelectionFragment, faqUrlProvider: FaqUrlProvider): ActionBarViewModel = ActionBarViewModel(application, VehicleSelectionRef(vehicleSelectionFragment), faqUrlProvider)
    /**
     * Three callbacks wrap the BookingScreenNavigator, while DestinationAddressSetAdapter wraps
     * the EditPrebookingConfirmationViewModel, so setting a destination is reported to that view
     * model instance rather than to a navigator; constructor argument order differs from this
     * method's parameter order.
     */
    @JvmStatic
    fun createDestinationAddressSearchViewModel(featureModule: FeatureModule, application: Application, addressRepository: AddressRepository, localizedAddressLookup: LocalizedAddressLookup, savePlacedCurrentBookingDestinationAddressUseCase: SavePlacedCurrentBookingDestinationAddressUseCase, delegatingAnalyticsEventUseCase: DelegatingAnalyticsEventUseCase, editPrebookingConfirmationViewModel: EditPrebookingConfirmationViewModel, bookingScreenNavigator: BookingScreenNavigator): DestinationAddressSearchViewModel = DestinationAddressSearchViewModel(application, addressRepository, localizedAddressLookup, DeliveryAddressDismissedAdapter(bookingScreenNavigator), CreateFavouriteRef(bookingScreenNavigator), FavouriteActionsRef(bookingScreenNavigator), delegatingAnalyticsEventUseCase, savePlacedCurrentBookingDestinationAddressUseCase, DestinationAddressSetAdapter(editPrebookingConfirmationViewModel))
    /**
     * Only dismissal is adapted, through DismissCouponsHandler over CouponsNavigatorImpl; the
     * NavigatorHolder is handed over as is.
     */
    @JvmStatic
    fun createPrebookingScreenViewModel(presentationModule: PresentationModule, application: Application, couponRepository: CouponRepository, couponsNavigatorImpl: CouponsNavigatorImpl, delegatingAnalyticsEventUseCase: DelegatingAnalyticsEventUseCase, navigatorHolder: NavigatorHolder, percentageFormatter: PercentageFormatter, tipPriceFormatter: TipPriceFormatter, viewModelHelper: ViewModelHelper, configurationRepository: ConfigurationRepository): PrebookingScreenViewModel = PrebookingScreenViewModel(application, couponRepository, viewModelHelper, percentageFormatter, tipPriceFormatter, DismissCouponsHandler(couponsNavigatorImpl), delegatingAnalyticsEventUseCase, navigatorHolder, configurationRepository)

    /**
     * Ending is delegated to an EndSuspendReference over the coordinator; unlike the
     * driver-details variant it takes no ReasonsRepository.
     */
    @JvmStatic
    fun createWaitingConfirmationCustomCancellationReasonViewModel(pairingIntentMapper: PairingIntentMapper, application: Application, elnoViaCoordinatorImpl: ElnoViaCoordinatorImpl, presentationModule: PresentationModule, delegatingAnalyticsEventUseCase: DelegatingAnalyticsEventUseCase, reasonSubmitter: ReasonSubmitter): WaitingConfirmationCustomCancellationReasonViewModel = WaitingConfirmationCustomCancellationReasonViewModel(application, EndSuspendReference(elnoViaCoordinatorImpl), presentationModule, delegatingAnalyticsEventUseCase, reasonSubmitter)
}
