/*
 * Wires the app together at start. onCreate builds the shared stores, network callers and
 * navigation coordinators once. It then fills viewModelFactories with one block per screen, or per
 * view model class, and each block builds that screen's view model from fresh collaborators plus
 * the shared ones. No view model is created up front: ScreenInjector, registered last, hands each
 * activity its factory from onActivityCreated and registers FragmentInjector, which hands
 * fragments theirs before they attach. Several factories read this class's state when they run:
 * the last delivery form, the pickup view model, the coordinators and the activity that
 * activityTracker reports in front. bookingLocalStore is the one in-memory booking that the
 * booking, history, pairing and ride tracking factories wrap in their sources.
 */
package di

import account.BookingServiceProvider
import app.di2.AddCreditCardRef
import app.onboarding.paymentmethod.OnboardingPaymentMethodViewModel
import app.onboarding.paymentmethod.PassengerCoordinates
import com.belronex.passengerapp.presentation.screens.onboarding.OnboardingPaymentMethodFragment
import onboardingstep.CheckStepCompleteUseCase
import paymentmethods.FetchPaymentMethodsUseCase
import app.di2.FlowGoBackRef
import app.di2.StepCompletedAdapter
import app.launch.LaunchViewModel
import app.network.NavigationFlows
import app.onboarding.IsOnboardingCompleteUseCaseImpl
import com.belronex.passengerapp.presentation.screens.onboarding.OnboardingActivity
import com.belronex.passengerapp.presentation.screens.onboarding.OnboardingNameFragment
import onboarding.OnboardingNameViewModel
import onboarding.OnboardingStatusChecker
import onboarding2.OnboardingFlowCoordinatorImpl
import status.OnboardingStatus
import tj.OnboardingRepositoryImpl
import app.elnovia.DriverNotFoundViewModel
import com.belronex.passengerapp.presentation.screens.booking.elnovia.drivernotfound.DriverNotFoundFragment
import app.di2.DatePickerAltRef
import app.di2.TimePickerAlt2Ref
import app.di2.EndTertiaryAdapter
import app.di2.DriverNotFoundViewModelCoroutine
import app.di2.EmptyStringCallback
import app.di2.NotificationsPermissionPromptRef
import app.di2.ReschedulingRef
import app.history.RideHistoryViewModel
import app.history.data.BookingsDataSource
import app.history.data.HistoryDataSource
import app.history.data.UpcomingDataSource
import app.history.list.ActiveBookingsViewModel
import app.history.list.BookingsViewModel
import app.history.list.UpcomingBookingsViewModel
import app.di2.EndRef
import app.di2.GoToHistoryDetailsAdapter
import app.di2.GoToHistoryDetailsRef
import app.di2.GoToSelriTecDetailsAdapter
import app.di2.GoToSelriTecDetailsRef
import app.di2.ElnoViaFunction
import app.di2.GoToElnoViaAdapter
import app.di2.GoToElnoViaSecondaryAdapter
import app.di2.BookingConfirmedRef
import app.di2.EndRefAlt
import app.format.DateTimeWithTimeFormatter
import app.format.MonthDayDateFormatter
import historydetails.HistoryDetailsFragment
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.SelriTecDetailsFragment
import app.selritec.SelriTecDetailsViewModel
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingFragment
import com.belronex.passengerapp.presentation.screens.addresssearch.SearchHistoryEditPrebookingPickupAddressFragment
import addresssearch.SearchHistoryEditPrebookingPickupViewModel
import app.selritec.PrebookingDetailsViewModel
import app.booking2.SavePlacedCurrentBookingDestinationAddressUseCase
import app.booking.navigation.GoToSetDestinationAddressRefBooking
import app.di2.DestinationAddressDismissedRef
import app.di2.DestinationAddressSetRef
import addresssearch.SearchHistoryEditPrebookingDestinationViewModel
import com.belronex.passengerapp.presentation.screens.addresssearch.SearchHistoryEditPrebookingDestinationAddressFragment
import app.selritec.PreBookDateTimePickerViewModel
import app.booking.navigation.GoToSetDateRefBooking
import app.booking.navigation.OnDeliveryConfirmedRefDelivery
import app.booking.navigation.OnPreBookingUpdateSucceededRefBooking
import app.booking.navigation.OnBackFromEditPrebookingRefBooking
import app.booking.navigation.OnDeliveryOrderDismissedRefDelivery
import app.di2.GoToDatePickerRangeRef
import app.di2.GoToTimePickerRef2
import app.di2.DateSelectedRef
import app.di2.DateSelectedRef2
import app.di2.DateDismissedRef2
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingDateFragment
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingCaltaRixFragment
import app.selritec.SelriTecViewModel
import app.booking.navigation.GoToSetFlightInfoRefBooking
import app.di2.CaltaRixDismissedHandler
import app.di2.FlightInfoUpdatedRef2
import common.ScreenHelper
import app.presentation.history.HistoryCancellationReasonListViewModel
import app.di2.CancellationReasonsBackRef
import app.di2.HistoryCustomReasonRef
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.cancellationreason.HistoryConfirmationCancellationReasonListBottomSheetFragment
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.cancellationreason.HistoryConfirmationCustomCancellationReasonBottomSheetFragment
import com.belronex.passengerapp.presentation.history.presentation.components.FeesTooltipBottomSheetFragment
import tooltip.FeesTooltipViewModel
import app.booking.navigation.GoToFeesTooltipRefBooking
import app.presentation.history.HistoryCustomCancellationReasonViewModel
import app.booking2.SavePlacedCurrentBookingPickupAddressUseCase
import app.booking4.UpdateBookingUseCaseImpl
import app.flight.SavePlacedBookingFlightInfoUseCase
import app.di2.CreateFavouriteHandler
import app.di2.FavouriteActionsHandler
import app.di2.PickupAddressDismissedRef2
import app.di2.PickupAddressSetHandler
import app.di2.PickupViewModelProvider
import appupdate.UpdateUseCase
import banners.BannerRepository
import common.ViewModelExtensions
import currency.CurrencyFormatter
import dates.DateRepository
import passenger.PassengerRepository
import paymentmethods.PaymentMethodsRepository
import selritec.BaseEditPrebookingFragment
import bookingdetails.BookingDetailsViewModel
import updates.BookingUpdateRepository
import user.FareFetcher
import app.di2.HistoryEditPrebookingRef
import app.di2.AddToCalendarRef
import app.di2.HistoryConfirmationBackRef
import historydetails.HistoryDetailsViewModel
import paymentmethod.PaymentMethodFormatterImpl
import app.format.StringTransformer
import booking2.HistoryCoordinatorImpl
import com.belronex.passengerapp.presentation.screens.history.presentation.HistoryListFragment
import flow.FlowLauncher
import app.deliveryorder.DeliveryOrderFragment
import app.deliveryorder.DeliveryOrderViewModelImpl
import addresssearch.SearchDeliveryDestinationAddressViewModel
import addresssearch.SearchDeliveryPickupAddressViewModel
import app.booking2.SaveNotPlacedCurrentBookingPickupAddressUseCase
import app.di2.DeliveryAddressDismissedRef
import app.di2.DeliveryAddressSetFunction
import app.di2.GoToCreateFavouriteAdapter
import app.di2.GoToCreateFavouriteReference
import app.di2.GoToFavouriteActionsAdapter
import app.di2.GoToFavouriteActionsFunction
import app.di2.PickupAddressDismissedFunction
import app.di2.PickupAddressSetAdapter
import app.booking.navigation.GoToDateSelectionRefDelivery
import app.booking.navigation.GoToSetDeliveryAddressRefDelivery
import app.booking.navigation.GoToSetPickupAddressRefDelivery
import app.booking.navigation.GoToPaymentSelectorRefDelivery
import app.di2.PaymentSelectedRef2
import com.belronex.passengerapp.presentation.screens.addresssearch.SearchDeliveryDestinationAddressFragment
import com.belronex.passengerapp.presentation.screens.addresssearch.SearchDeliveryPickupAddressFragment
import alrovan.SaveCurrentDeliveryInfoUseCaseImpl
import app.user.FetchUserNameUseCaseImpl
import navigation2.DatePickerNavigatorHost
import app.logging.Logging
import util.logTag
import app.addcard.AddCardFragment
import app.di2.AddCardDismissAltHandler
import app.di2.AddCardDismissHandler
import app.payment.BookingUpdateApi
import app.payment.StripeConfig
import app.payment.StripeGateway
import app.payment3.SaveNewCreditCardUseCase
import app.payment6.ConfirmStripePaymentMethodUseCase
import app.validation2.DomainCardValidatorImpl
import app.viewmodel.MainViewModel
import cardbrand.CardBrandLookup
import locales.CountryRepositoryFactoryImpl
import app.presentation.tracking.PendingElnoViaViewModel
import app.zalvobex.ZalvoBexViewModel
import app.di2.EndAssigningRef
import app.di2.NotificationsPermissionPromptAltRef
import app.fare.FareFetcherUseCase
import com.belronex.passengerapp.presentation.screens.booking.elnovia.zalvobex.ZalvoBexFragment
import tk.ShareLocationRepository
import wn.FareEstimator
import app.cancelbooking.CancelBookingUseCaseImpl
import app.analytics.TrackElnoViaAnalyticsEventUseCaseImpl
import app.format.ResourcePriceFormatter
import app.di2.BookingCancelledRef
import app.di2.AssigningCancellationReasonsRef
import app.di2.EndAdapter
import app.di2.GoToZalvoBexCustomCancellationReasonAdapter
import app.cancellation.data.ReasonsRepository
import app.cancellation.domain.ReasonSubmitter
import app.cancellationapi.CancellationApi
import com.belronex.passengerapp.presentation.screens.booking.cancellationreasons.zalvobex.ZalvoBexCancellationReasonListBottomSheetFragment
import io.ZalvoBexCancellationReasonListViewModel
import io.ZalvoBexCustomCancellationReasonViewModel
import app.di2.EndSecondaryAdapter
import com.belronex.passengerapp.presentation.screens.booking.cancellationreasons.zalvobex.ZalvoBexCustomCancellationReasonBottomSheetFragment
import app.di2.EndAlt2Ref
import app.di2.ElnoViaStepUpdateRef
import app.di2.NotificationsPermissionPromptRef2
import app.di2.ZalvoBexRef
import app.di2.GoToRideRatingRef
import app.di2.GoToDriverDetailsRef
import app.di2.CallDriverHandler
import app.di2.GoToShareAdapter
import app.di2.CancellationReasonsFunction
import app.di2.CustomCancellationReasonHandler
import cancellationreasons.DriverDetailsCancellationReasonListViewModel
import cancellationreasons.DriverDetailsCustomCancellationReasonViewModel
import com.belronex.passengerapp.presentation.screens.booking.cancellationreasons.driverdetails.DriverDetailsCancellationReasonListBottomSheetFragment
import com.belronex.passengerapp.presentation.screens.booking.cancellationreasons.driverdetails.DriverDetailsCustomCancellationReasonBottomSheetFragment
import app.di2.UpdateElnoViaStepAdapter
import app.di2.GoToNotificationsPermissionPromptAdapter
import app.booking.tip.BookingTipViewModel
import com.belronex.passengerapp.presentation.screens.booking.elnovia.driverdetails.DriverDetailsFragment
import com.belronex.passengerapp.presentation.screens.booking.elnovia.tip.SetTipBookingBottomSheetFragment
import app.elnovia.tipbottomsheet.SetTipBookingViewModel
import app.di2.GoToSetTipRef
import app.di2.SetTipDismissedHandler
import hi.FetchBookingTipUseCaseImpl
import tip.UpdateBookingCurrencyTipUseCase
import tip.UpdateBookingPercentageTipUseCase
import payment2.AmountLimits
import app.compose.ComposeUtils
import app.format.TipPriceFormatter
import com.belronex.passengerapp.presentation.screens.tips.presentation.TipsActivity
import viewmodel.TipsViewModel
import app.tip2.FetchDefaultTipValuesUseCase
import app.tip2.FetchElnoViaTipValuesUseCase
import tipsources.DefaultTipOptionsSource
import app.di2.DismissDefaultTipRef
import tips.TipHandlerImpl
import app.errors.ErrorMapper
import app.push.RequestCustomPushPromptUseCase
import app.permission2.PermissionHandler
import app.permission.NotificationPermissionRequester
import app.permission.LocationPermissionRequester
import app.location2.LocationRepositoryImpl
import app.location3.FetchCurrentCoordinatesUseCaseImpl
import app.pushpermission.DefaultPushPermissionViewModel
import app.pushpermission.PushPermissionFragment
import app.di2.DismissNotificationsPermissionPromptAdapter
import app.di2.GoToNotificationSettingsAdapter
import app.feedback.DeviceFeedbackSource
import about.AboutViewModel
import app.feedback.FeedbackEmailProvider
import app.intent.EmailIntentHandler
import app.version.AppVersionProvider
import com.belronex.passengerapp.presentation.screens.menu.about.presentation.AboutActivity
import xn.PrivacyPolicyUrlProvider
import xn.TermsUrlProvider
import domain.waitingtype.GetBookingWaitingTypeUseCaseImpl
import com.belronex.passengerapp.presentation.screens.booking.elnovia.pending.PendingElnoViaFragment
import offer.OfferViewModelImpl
import com.belronex.passengerapp.presentation.screens.coupon.presentation.ManageCouponsFlowActivity
import com.belronex.passengerapp.presentation.screens.coupon.presentation.CouponListFragment
import app.coupon.data.CouponRepository
import app.coupon.data.CouponApi
import app.coupon.list.CouponListViewModelImpl
import app.coupon.usecase.CouponsFetcher
import app.di2.DismissCouponsHandler
import coupons.CouponsNavigatorImpl
import offer.OfferViewModel
import androidx.activity.ComponentActivity
import com.belronex.passengerapp.presentation.screens.booking.lanrenex.NotesDialogFragment
import lanrenex.NotesViewModel
import ui.NotesSource
import hk.SaveBookingNotesUseCaseImpl
import app.di2.NotesDismissedRef
import com.belronex.passengerapp.presentation.screens.booking.caltarix.OfferCaltaRixFragment
import caltarix.CaltaRixSheetViewModel
import app.flight.SaveNotPlacedBookingFlightInfoUseCase
import common.FlightInfoValidator
import app.di2.TimePickerPrebookingRef
import app.di2.CaltaRixDismissedBookingHandler
import app.fare.OfferFareFetcher
import app.fare.CurrentBookingFareFetcher
import app.fare.FareCalculatorImpl
import app.payment7.CurrentFareStore
import fare.FareApi
import fare.FareNetworkDataSource
import app.eligibility.PricedFareChecker
import offerdetails.OfferRepository
import app.zenvavel.NotPlacedZenvaVelSaver
import app.offers.fetch.FetchAndSaveOffer
import domain.DomainOfferType
import fleets.FleetRepositoryImpl
import app.daldevan.CurrentBookingAddressesUseCase
import offer.network.OfferApi
import offer.network.OfferNetworkDataSource
import paymentmethod2.SetCurrentBookingPaymentMethodUseCase
import booking.SaveCurrentBookingEtaUseCase
import app.user.UserRepositoryProvider
import fare2.AndroidFareFormatter
import app.content.LocalizedContentSource
import app.format.OfferDateFormatter
import app.format.PercentageFormatter
import a10.PatternCheckImpl
import app.di2.DismissHandler
import app.di2.GoToConfirmFavouriteRef
import app.favourites.AddressSearchViewModel
import com.belronex.passengerapp.presentation.screens.favourites.addresssearch.FavouriteAddressSearchFragment
import app.booking.navigation.NavigationParamsUseCase
import app.di2.BackFromEditFavouriteFunction
import app.di2.DismissAdapter
import app.di2.GoToEditFavouriteAddressAdapter
import app.di2.OnBackFromEditFavouriteFunction
import app.favourites.editfavourite.EditFavouriteViewModel
import app.model2.UiAction
import app.navigation3.AddFavouriteNavigatorImpl
import app.navigation3.ManageFavouritesNavigatorImpl
import app.repository.StateRepositoryImpl
import app.validation.StringValidatorImpl
import ch.SaveFavouriteUseCaseImpl
import com.belronex.passengerapp.presentation.screens.favourites.editfavourite.EditFavouriteFragment
import com.belronex.passengerapp.presentation.screens.favourites.presentation.AddFavouriteFlowActivity
import state.StateSourceImpl
import ui.SimpleScreenViewModel
import addresssearch.AddressViewModel
import addresssearch.BaseAddressFragment
import app.address.AddressRepository
import app.address.AutoCompleteApi
import app.address.lookup.LocalizedAddressLookup
import app.booking3.SharedViewModelActivity
import app.favourites.actions.FavouriteActionsViewModel
import app.favourites.actions.FavouriteActionsBottomSheetFragment
import com.ralvirex.taxibooker.lataxis.newcastle.R
import app.di2.GoToFavouriteActionsRef2
import app.di2.DismissAddressFromOfferRef
import app.di2.GoToCreateFavouriteCouponRef
import addresssearch.DefaultAddressViewModel
import com.belronex.passengerapp.presentation.screens.addresssearch.AddressForOfferFragment
import app.booking.source.RepositoryBookingSource
import app.di2.DismissTertiaryAdapter
import app.di2.GoToCreateFavouriteFunction
import app.di2.GoToEditFavouriteFunction
import app.favourites.data.FavouriteRepositoryImpl
import app.favourites.delete.DeleteFavouriteUseCaseImpl
import app.navigation.NavigationFlowLauncherAlt
import app.navigation3.SettingsNavigatorImpl
import app.viewmodel.SettingsViewModel
import app.navigation3.ProfileNavigatorImpl
import app.viewmodel.ProfileViewModel
import com.belronex.passengerapp.presentation.screens.profile.presentation.ProfileActivity
import com.belronex.passengerapp.presentation.screens.profile.presentation.UserProfileFragment
import app.profile.UserProfileViewModel
import app.session.logout.LogoutUseCaseImpl
import app.cache.ClearUserCacheUseCaseImpl
import app.auth.AuthDataSource
import app.auth.SessionCleaner
import app.booking.seen.SeenStateImpl
import app.di3.TrueProvider
import auth.AuthRepositoryImpl
import notifications.NotificationRepository
import phone.PhoneRepositoryImpl
import shared.ConfigHolder
import communication.FetchCommunicationLanguagesUseCaseImpl
import account.UserRepositoryImpl
import app.di2.GoToEditNamesRef
import app.di2.GoToUserEmailEntryRef
import app.di2.CommunicationLanguageFunction
import app.di2.DismissProfileReference
import app.di2.GoBackToUserProfileAdapter
import app.di2.GoBackToUserProfileSecondaryAdapter
import com.belronex.passengerapp.presentation.screens.profile.presentation.EditNamesFragment
import validation.NameValidatorImpl
import yr.EditNamesViewModel
import app.di2.GoBackToUserProfileTertiaryAdapter
import app.di2.UserProfileBackRef
import app.email.UpdateEmailUseCaseImpl
import app.profile.email.EmailViewModel
import com.belronex.passengerapp.presentation.screens.profile.presentation.EmailFragment
import sendemailverification.SendEmailVerificationUseCaseImpl
import verification.VerificationStatusUseCaseImpl
import app.di2.GoBackToUserProfileHandler
import com.belronex.passengerapp.presentation.screens.profile.presentation.CommunicationLanguageFragment
import communication.language.UserCommunicationLanguageViewModel
import userlanguage.FetchUserCommunicationLanguageUseCase
import zendeza.ZendeZaUseCaseImpl
import com.belronex.passengerapp.presentation.screens.login.LoginActivity
import login.LoginViewModel
import login2.LoginUseCaseImpl
import errors.ErrorHandler
import com.belronex.passengerapp.presentation.screens.settings.SettingsActivity
import com.belronex.passengerapp.presentation.screens.questions.presentation.QuestionsFlowActivity
import com.belronex.passengerapp.presentation.screens.questions.presentation.QuestionsFragment
import androidx.navigation.fragment.NavHostFragment
import ui.ActionBarViewModel
import xn.FaqUrlProvider
import com.belronex.passengerapp.presentation.base.BaseFragment
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListFragment
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListViewModel
import favourites.FavouritesApi
import favourites.FavouritesNetworkDataSource
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.auth.TokenStoreProvider
import app.auth2.TokenRefresherImpl
import analytics.FirebaseAnalyticsTracker
import app.analytics.DelegatingAnalyticsEventUseCase
import app.auth.AccountRepository
import app.booking3.BookingViewModel
import app.bookings.search.BookingSearchImpl
import app.bookings.search.VehicleSearchService
import app.vehicle.availability.VehicleAvailabilityImpl
import app.di3.CurrentDateSupplier
import app.intent.ActivityFlowLauncher
import app.intent.DefaultToastPresenter
import app.menu.MenuViewModel
import androidx.lifecycle.ViewModelProvider
import com.belronex.passengerapp.presentation.screens.menu.MenuBaseActivity
import app.model.ServiceHolder
import app.userprofile.UserProfileRepositoryImpl
import com.google.firebase.analytics.FirebaseAnalytics
import configuration.ConfigurationRepositoryImpl
import consumer.user.InMemoryUserDataSource
import holder.DelegateHolder
import navigation2.UrlLauncherImpl
import navigation2.ElnoViaCoordinatorImpl
import app.intent.ActionHandler
import store.StoreHelperImpl
import promocode.ShouldShowPromoCodeUseCase
import support.SupportActions
import zenrovio.ZenroVioUseCaseImpl
import app.di.Provider
import app.di3.SentryConfigSupplier
import app.di3.VersionSupplier
import address.fetch.AddressFetcherImpl
import app.eta.EtaFetcher
import app.eta.EtaSource
import geocoding.AddressApi
import geocoding.AddressServiceImpl
import app.eta.api.EtaApiImpl
import app.eta.api.EtaService
import app.initializer.DatadogInitializer
import app.peldetro.FetchBookingsInProgressUseCase
import app.peldetro.FetchBookingsInProgressUseCaseImpl
import app.pairing.intent.IntentLoaderImpl
import app.pairing.codevalidation.PairingCodeValidationViewModel
import app.pairing.usecase.ResendPairingCodeUseCaseImpl
import com.belronex.passengerapp.presentation.screens.pairing.PairingCodeValidationFragment
import com.belronex.passengerapp.presentation.screens.pairing.PairingFinalizationFragment
import app.pairing2.PairingFinalizationViewModelImpl
import app.di2.FinalizationHandler
import app.di2.PaymentSelectedRef
import booking.datasource.PairingCreateBookingNetworkDataSource
import com.belronex.passengerapp.presentation.screens.pairing.PairingInfoSelectionFragment
import navigation2.DestinationViewModelHolder
import pairing.FetchPairingInfoUseCaseImpl
import pairing.network.PairingApi
import pairing.network.PairingNetworkDataSource
import pairing3.ValidatePairingInfoUseCaseImpl
import zalvera.ZalveRaViewModel
import permissions.LocationPermissionChecker
import app.initializer.InitializeCrashReportingUseCase
import app.initializer.MapsRendererInitializer
import app.lifecycle.CurrentActivityTracker
import app.network.NetworkCaller
import booking.datasource.BookingApi
import booking.datasource.BookingNetworkDataSourceImpl
import booking.datasource.ManageBookingNetworkDataSource
import booking.datasource.StandardCreateBookingNetworkDataSource
import booking.usecase.CreateBookingUseCaseImpl
import booking.usecase.StandardConfirmBookingUseCase
import booking.usecase.PaymentConfirmBookingUseCase
import app.payment.confirm.ConfirmPaymentUseCaseImpl
import app.di2.PaymentAuthorizationConfirmedRef
import app.di2.BackFromPaymentAuthorizationRef
import app.di2.BackFromPaymentAuthorizationBookingRef
import app.di2.BackFromPaymentAuthorizationRef2
import paymentauthorization.BookingPaymentAuthorizationFragment
import paymentauthorization.BookingPaymentAuthorizationViewModel
import bookingvalidator.BookingValidatorImpl
import app.booking.request.GetBookingRequestUseCaseImpl
import app.payment.fetch.FetchPaymentMethodWithFallback
import app.payment.fetch.SelectedPaymentMethodFetcher
import app.payment5.SelectedPaymentMethodProviderImpl
import app.di3.DateNowSupplier
import app.tip.DefaultTipUseCase
import settingsdata.UserSettingsApi
import settingsdata.UserSettingsLocalDataSource
import settingsdata.UserSettingsRemoteDataSource
import usersettings.UserSettingsRepositoryImpl
import hl.UpdateAndConfirmCurrentBookingUseCaseImpl
import mapper.BookingCreateRequestMapper
import booking.repository.BookingRepositoryImpl
import app.booking.date.BookingDateUseCaseImpl
import app.prebooking.datetime.PreBookDateTimeSelectViewModel
import booking.BookingRemoteSourceImpl
import com.belronex.passengerapp.presentation.screens.booking.prebooking.prebookingdatetimeselect.OfferDateBottomSheetFragment
import timesource.TimeSourceImpl
import bookingstore.BookingLocalStore
import app.intent.CalendarIntentHandler
import app.navigation.NavigationFlowLauncher
import config.AppConfig
import dorderix.InvertCurrentBookingAddressesUseCaseImpl
import navigation2.ElnoViaDependencies
import navigation2.PlaceBookingCoordinatorImpl
import app.sentry.SentryInitializer
import com.belronex.core.data.model.sentry.SentryConfig
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.base.BaseActivity
import com.belronex.passengerapp.presentation.base.BaseBottomSheet
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import consumer.user.UserNetworkDataSource
import consumer.user.UserService
import device.UpdateDeviceUseCaseImpl
import deviceinfo.DeviceInfoStore
import initializer.InitializeFirebaseClientConfigUseCase
import location.PassengerLocationApiImpl
import location.PassengerLocationService
import notifications.NotificationsInitializer
import app.pickup.PickupViewModel
import app.booking2.SaveNotPlacedCurrentBookingDestinationAddressUseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.delivery.ShouldShowDeliveryChipUseCase
import app.navigation.DismissBottomSheetAction
import app.navigation.NavigateBackAction
import app.navigation.NavigateToAddFavouriteAction
import app.navigation.NavigateToAddressSearchAction
import app.navigation.NavigateToDeliveryAction
import app.navigation.NavigateToDeliveryPartnerAction
import app.navigation.NavigateToFavouriteAction
import app.navigation.NavigateToMapAction
import app.navigation.NavigateToPairPayAction
import app.navigation.NavigateToRatingAction
import app.navigation.OpenUrlAction
import app.rating.dismiss.DismissCylaNiaUseCaseImpl
import app.pairpay.IsPairPayEnabledUseCaseImpl
import app.cost.CostRepositoryImpl
import app.fetch.Fetcher
import booking.Booking2
import result.DataResult
import errors.AppError
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel
import offer.OfferBaseFragment
import app.di2.GoToOfferScreenFromAddressRef
import com.belronex.passengerapp.presentation.screens.booking.offerscreen.OfferFragment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.cylania.RequestCylaNiaUseCaseImpl
import app.di2.EndTripAsyncHandler
import app.di2.EndTripResultHandler
import app.di2.GoToStoreRatingPromptRef
import app.evsadex.FetchCylaNiaUseCase
import com.belronex.passengerapp.presentation.screens.rating.ElnoViaRatingFragment
import common.RatingValidatorImpl
import domain.rating.CreateBookingRatingUseCaseImpl
import feedbackdata.FeedbackApi
import feedbackdata.FeedbackRepositoryImpl
import rating.ElnoViaRatingViewModel
import app.pelretec.DalleLorTripViewModel
import app.dallelor.NavigateToDalleLorTripUseCaseImpl
import app.dallelor.ProcessTipPaymentUseCaseImpl
import com.belronex.passengerapp.presentation.screens.dalleLorTrip.DalleLorTripFragment
import com.belronex.passengerapp.presentation.screens.dalleLorTrip.components.customtiminputdialogviewmodel.CustomTipInputDialogViewModel
import rating.feedback.RatingFeedbackFetcherImpl
import ratingprompt.RatingPromptRepositoryImpl
import ratingsdata.RatingApi
import ratingsdata.RatingRepositoryImpl
import storage.LocalStringListProvider
import app.evsadex.FetchCylaNiaUseCaseImpl
import app.booking.rules.BookingIdListRule
import bookingdata.BookingListRepositoryImpl
import com.belronex.passengerapp.presentation.screens.rating.BookingRatingFragment
import rating.BookingRatingViewModel
import app.di2.RatingDismissedRef
import app.di2.RefreshRef
import app.di2.StoreRatingPromptHandler
import app.di2.GoToStoreAdapter
import com.belronex.passengerapp.presentation.screens.rating.BookingPlayStoreRatingDialogFragment
import rating.PlayStoreRatingViewModel
import storage.PreferencesLocalStore
import app.maxbooking.MaxBookingDateUseCaseImpl
import ah.PaymentRepositoryImpl
import app.di2.GoToAddCardHandler
import app.di2.GoToCreditCardActionsRef
import app.di2.PaymentMethodsDismissRef
import app.domain.payment.CreditCardActionsViewModel
import app.payment.PaymentApiService
import app.payment8.PaymentMethodStoreImpl
import app.payments.methods.BankPaymentMethodViewModel
import app.payments.methods.BaseScreenFragment
import app.payments.methods.BaseBottomSheetFragment
import app.payment.GooglePayDataSource
import app.payment.GooglePaymentRepositoryImpl
import androidx.lifecycle.ViewModel
import app.payments.methods.CardPaymentMethodViewModel
import app.di2.DismissPaymentSelectorAdapter
import app.di2.GoToAddCreditCardAdapter
import app.di2.GoToCreditCardActionsAdapter
import app.di2.PaymentMethodSelectedFunction
import com.belronex.passengerapp.presentation.screens.booking.paymentmethodlist.OfferPaymentMethodListBottomSheetFragment
import com.belronex.passengerapp.presentation.screens.booking.paymentmethodlist.UserPaymentMethodListFragment
import payment.PaymentNavigatorImpl
import paymentmethod2.SetDefaultPaymentMethodUseCase

/**
 * The program's composition root: creates the program's classes once, fills the Application's
 * @Inject fields before its onCreate uses them, and gives each screen the factory of its view
 * model before the screen's onCreate reads it.
 */
abstract class BaseApplication : Application() {

    /** The view model factory of each screen (activity or bottom sheet), by the screen's class. */
    internal val viewModelFactories = HashMap<Class<*>, Provider<*>>()

    /** The booking being made or followed, kept while the app runs. */
    val bookingLocalStore = BookingLocalStore()

    /** The fare last fetched for the booking being made, which the offer keeps and a log-out clears. */
    val fareStore = CurrentFareStore()

    /** The bookings in progress on the server, which the home screen shows on return. */
    lateinit var fetchBookingsInProgressUseCase: FetchBookingsInProgressUseCase
        /**
         * Only onCreate assigns it, because of the private setter. A read before
         * Application.onCreate has run throws UninitializedPropertyAccessException.
         * BookingActivity's factory hands this same instance to the booking view model.
         */
        private set

    /** The booking steps of the home screen's sheet (address search, date, offer), which the screens' view models call. */
    lateinit var placeBookingCoordinator: PlaceBookingCoordinatorImpl
        /**
         * Assigned once in onCreate, before any factory that uses it runs. The factories below
         * reach it through bound references such as placeBookingCoordinator::showPaymentOptions
         * and through adapters, all made when a factory runs, after onCreate.
         */
        private set

    /** The pickup sheet's view model, which a booking's rating refreshes once sent. */
    private lateinit var pickupViewModel: PickupViewModel

    /** The minutes a car needs to reach the pickup. */
    lateinit var etaSource: EtaSource
        /**
         * A single EtaFetcher over the ETA service. Its getter is public so code outside this
         * class can read it, and the booking view model gets the same instance.
         */
        private set

    /** Where a start goes: the onboarding, for a signed-in passenger not onboarded yet. */
    private lateinit var onboardingStatusChecker: OnboardingStatusChecker

    /**
     * Runs before any activity of the process is created, so every factory below is registered by
     * the time ScreenInjector looks one up. Shared values are declared above the factories that
     * capture them. A factory's body runs only when a view model is created from it. The
     * collaborators it makes are therefore new for each view model, while captured values such as
     * bookingRepository, the coordinators and localStore stay the same objects for the whole
     * process.
     */
    override fun onCreate() {
        super.onCreate()
        // One preferences-backed store for the process. The token store, the account repositories,
        // the seen-state flags, the rated-booking list, the share-location repository and the
        // payment method store below all work through this same instance.
        val localStore = PreferencesLocalStore(this)
        // Tokens kept in the preferences store. The auth repositories, the session cleaners and
        // the token refresher are all given this one instance, so they act on the same tokens.
        val tokenStore = TokenStoreProvider(localStore)
        // Reports the activity in front. Many factories read activityTracker.currentActivity when
        // they run, so the value is whichever screen is in front at that moment.
        val activityTracker = CurrentActivityTracker(this)

        // The cast throws ClassCastException unless the running Application is a
        // PassengerAppApplication, so this base class works only through that subclass. The
        // initializers below are only assigned here; nothing in this file calls them.
        val application = this as PassengerAppApplication
        application.contextProvider = activityTracker
        // Crash reporting is configured with the environment label "prod" and with the version
        // that VersionSupplier gives, read now at start.
        application.initializeCrashReportingUseCase = InitializeCrashReportingUseCase(
            SentryInitializer(this, SentryConfigSupplier(SentryConfig("prod", VersionSupplier().invoke())))
        )
        application.initializeDatadogUseCase = DatadogInitializer(activityTracker)
        application.initializeMapUseCase = MapsRendererInitializer(this)
        // Takes the Remote Config singleton, the same object that every
        // ConfigurationRepositoryImpl below wraps, so they all read one set of config values.
        application.initializeFirebaseClientConfigUseCase =
            InitializeFirebaseClientConfigUseCase(FirebaseRemoteConfig.getInstance())
        // One user API caller shared by the device update below and by the menu, onboarding, offer
        // and delivery factories; the profile screens build their own. Each NetworkCaller in this
        // file gets a fresh Retrofit.Builder with only the Gson converter added.
        val userService = NetworkCaller<UserService>(
            UserService::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
        )
        // The device update is given DeviceInfoStore, which reads the push token under PUSH_TOKEN
        // from the same preferences store. It is also given the user API and a refresher over
        // tokenStore.
        application.initializeNotificationsUseCase = NotificationsInitializer(
            UpdateDeviceUseCaseImpl(
                DeviceInfoStore(localStore), localStore, UserNetworkDataSource(userService), TokenRefresherImpl(tokenStore)
            )
        )

        // One booking API caller shared by bookingRepository and by the pairing finalization's
        // repository. The history, rating and list factories make their own callers for the same
        // interface.
        val bookingApi = NetworkCaller<BookingApi>(
            BookingApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
        )
        val passengerLocationService = NetworkCaller<PassengerLocationService>(
            PassengerLocationService::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
        )
        // The booking repository that most factories use. It writes through the shared
        // bookingLocalStore. Only the pairing finalization builds a second one, and that one
        // differs only in its create-booking data source.
        val bookingRepository = BookingRepositoryImpl(
            StandardCreateBookingNetworkDataSource(bookingApi), BookingNetworkDataSourceImpl(bookingApi),
            ManageBookingNetworkDataSource(bookingApi), PassengerLocationApiImpl(passengerLocationService),
            bookingLocalStore
        )
        // Set before any factory exists, because BookingActivity's factory reads this field when
        // it runs.
        fetchBookingsInProgressUseCase = FetchBookingsInProgressUseCaseImpl(bookingRepository)
        // The standard delivery chip's steps: the delivery order form (DeliveryOrderFragment) on the booking graph.
        val deliveryCoordinator = DatePickerNavigatorHost(activityTracker, NavigationFlowLauncher(ActivityFlowLauncher(this) { true }))
        // The stores it clears, the ride status and the screens it hands on to are null here.
        placeBookingCoordinator = PlaceBookingCoordinatorImpl(
            null, null, bookingLocalStore, null, null, null, null, null,
            InvertCurrentBookingAddressesUseCaseImpl(BookingRemoteSourceImpl(bookingLocalStore), IntentLoaderImpl(bookingLocalStore)), null,
            CalendarIntentHandler(activityTracker), null, ActivityFlowLauncher(this) { true }, null, null, deliveryCoordinator,
            DefaultToastPresenter(this), NavigationFlowLauncher(ActivityFlowLauncher(this) { true }),
            NavigationFlowLauncherAlt(ActivityFlowLauncher(this) { true }), activityTracker, TimeSourceImpl(activityTracker),
            ElnoViaDependencies(AppConfig(this), FirebaseAnalytics.getInstance(this))
        )
        etaSource = EtaFetcher(
            EtaApiImpl(NetworkCaller<EtaService>(EtaService::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())))
        )

        // One address fetcher for the process. Only the booking view model uses it; the search
        // screens build their own LocalizedAddressLookup over a new AddressApi caller.
        val addressFetcher = AddressFetcherImpl(
            AddressServiceImpl(NetworkCaller<AddressApi>(AddressApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())))
        )
        // The ride tracking coordinator. One instance is shared by the booking view model's
        // after-ride step, by every ride tracking, rating, tip and cancellation factory below, and
        // by BookingActivity's actionHandler, which ScreenInjector sets.
        // FirebaseAnalytics.getInstance returns the same Analytics object on each call.
        val elnoViaCoordinator = ElnoViaCoordinatorImpl(
            AppConfig(this), bookingLocalStore, StoreHelperImpl(activityTracker), UrlLauncherImpl(this), activityTracker,
            TimeSourceImpl(activityTracker), ElnoViaDependencies(AppConfig(this), FirebaseAnalytics.getInstance(this))
        )
        // Keyed by the activity class. ScreenInjector hands this factory to BookingActivity, and
        // FragmentInjector hands it to the offer fragments (as mapViewModelFactory) and to
        // SharedViewModelActivity fragments.
        viewModelFactories[BookingActivity::class.java] = Provider {
            // The vehicle search and the booking lists get their own callers each time this
            // factory runs.
            val vehicleSearch = NetworkCaller<VehicleSearchService>(
                VehicleSearchService::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
            )
            val bookingLists = NetworkCaller<BookingApi>(BookingApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))
            // The view model gets elnoViaCoordinator's goToDalleLorTrip as a bound reference, so
            // the after-ride step always goes through the one coordinator. PermissionHandler needs
            // an activity in front when this runs; with none, the !! throws NullPointerException.
            // The same handler is shared by the location repository, the coordinates use case and
            // the permission requester.
            BookingViewModel(
                this, LocationPermissionChecker(this), fetchBookingsInProgressUseCase,
                IntentLoaderImpl(bookingLocalStore),
                NavigateToDalleLorTripUseCaseImpl(
                    BookingsDataSource(bookingLists), HistoryDataSource(bookingLists), elnoViaCoordinator::goToDalleLorTrip, localStore,
                    ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance())
                ),
                VehicleAvailabilityImpl(BookingSearchImpl(vehicleSearch)),
                addressFetcher, etaSource, BookingRemoteSourceImpl(bookingLocalStore),
                PermissionHandler(activityTracker.currentActivity!!).let { permissions ->
                    FetchCurrentCoordinatesUseCaseImpl(LocationRepositoryImpl(activityTracker, permissions), permissions, LocationPermissionRequester(permissions))
                }
            )
        }
        // Keyed by the view model class, not by a screen: no activity has this class.
        // ScreenInjector reads this entry by name for every MenuBaseActivity and passes it to
        // ViewModelProvider, which keeps one menu view model per activity store.
        viewModelFactories[MenuViewModel::class.java] = Provider {
            // The promo code check and the view model share this configuration, so both read the
            // same Remote Config values.
            val configuration = ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance())
            // One tracker serves both the ZenroVio use case and the event use case.
            val analytics = FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))
            // One launcher, on the Application context, feeds SupportActions and both of its
            // holders.
            val flowLauncher = ActivityFlowLauncher(this) { true }
            MenuViewModel(
                this,
                SupportActions(
                    this, flowLauncher, UrlLauncherImpl(this), DelegateHolder(flowLauncher),
                    ServiceHolder(flowLauncher), UrlLauncherImpl(this)
                ),
                ZenroVioUseCaseImpl(
                    UserProfileRepositoryImpl(UserNetworkDataSource(userService), InMemoryUserDataSource(), CurrentDateSupplier.instance),
                    AccountRepository(localStore, tokenStore), analytics
                ),
                DelegatingAnalyticsEventUseCase(analytics), ShouldShowPromoCodeUseCase(configuration), configuration
            )
        }

        // The about screen (NavigationFlows.aboutActivity): its links open in the browser, feedback in an email app.
        viewModelFactories[AboutActivity::class.java] = Provider {
            // One launcher serves both URL callbacks the about screen is given; the two lambdas
            // below make the same call.
            val links = UrlLauncherImpl(this)
            // One AppConfig feeds the privacy, terms, feedback and version providers, so they all
            // read one configuration.
            val config = AppConfig(this)
            // Closing the about screen finishes whichever activity activityTracker reports at that
            // moment. With no activity in front, nothing happens.
            AboutViewModel(
                this, DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                { url -> links.openUrl(url) }, { url -> links.openUrl(url) },
                { email -> EmailIntentHandler(activityTracker).sendEmail(email) },
                PrivacyPolicyUrlProvider(this, config), TermsUrlProvider(this, config),
                FeedbackEmailProvider(this, config, DeviceFeedbackSource()), AppVersionProvider(config),
                { activityTracker.currentActivity?.finish() }
            )
        }

        // The history (NavigationFlows.historyActivity, the menu navigator's trackFlowEvent): its list screen's tabs list
        // the passenger's upcoming, active and past bookings from the API; choosing one goes on through the history
        // coordinator.
        val historyCoordinator = HistoryCoordinatorImpl(
            bookingLocalStore, null, IntentLoaderImpl(bookingLocalStore), CalendarIntentHandler(activityTracker),
            NavigationFlowLauncher(ActivityFlowLauncher(this) { true }), NavigationFlowLauncherAlt(ActivityFlowLauncher(this) { true }),
            FlowLauncher(ActivityFlowLauncher(this) { true }), activityTracker, TimeSourceImpl(activityTracker)
        )
        // The list screen's factory builds all three tab view models at once around one booking
        // API caller, one configuration and one analytics use case. Every tab hands its taps to
        // historyCoordinator, so the details, upcoming-details and ride tracking steps open the
        // same way from each tab.
        viewModelFactories[HistoryListFragment::class.java] = Provider {
            val configuration = ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance())
            val analytics = DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this)))
            // The addresses are shown as the API gives them.
            val addressText = object : StringTransformer {
                override fun transform(string: String) = string
            }
            val lists = NetworkCaller<BookingApi>(BookingApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))
            // BookingsViewModel reads BookingsDataSource, UpcomingBookingsViewModel reads
            // UpcomingDataSource and ActiveBookingsViewModel reads HistoryDataSource. The active
            // tab takes its details and upcoming-details steps as ::invoke function references
            // where the other two take adapters, but all of them wrap the same historyCoordinator.
            RideHistoryViewModel(
                this,
                BookingsViewModel(
                    this, configuration, analytics, BookingsDataSource(lists), MonthDayDateFormatter(this), DateTimeWithTimeFormatter(this),
                    ResourcePriceFormatter(this), addressText, EndRef(historyCoordinator), GoToHistoryDetailsAdapter(historyCoordinator),
                    GoToSelriTecDetailsAdapter(historyCoordinator), ElnoViaFunction(historyCoordinator)
                ),
                UpcomingBookingsViewModel(
                    this, configuration, analytics, UpcomingDataSource(lists), MonthDayDateFormatter(this), DateTimeWithTimeFormatter(this),
                    ResourcePriceFormatter(this), addressText, EndRef(historyCoordinator), GoToHistoryDetailsAdapter(historyCoordinator),
                    GoToSelriTecDetailsAdapter(historyCoordinator), GoToElnoViaSecondaryAdapter(historyCoordinator)
                ),
                ActiveBookingsViewModel(
                    this, configuration, analytics, HistoryDataSource(lists), MonthDayDateFormatter(this), DateTimeWithTimeFormatter(this),
                    ResourcePriceFormatter(this), addressText, EndRef(historyCoordinator), GoToHistoryDetailsRef(historyCoordinator)::invoke,
                    GoToSelriTecDetailsRef(historyCoordinator)::invoke, GoToElnoViaAdapter(historyCoordinator)
                ),
                EndRefAlt(historyCoordinator)
            )
        }
        // A booking's details, opened from the history's lists (the coordinator's goToHistoryDetails), from the API.
        viewModelFactories[HistoryDetailsFragment::class.java] = Provider {
            val details = NetworkCaller<BookingApi>(BookingApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))
            // The back step is bound to the historyCoordinator instance. The fee sheet opens
            // through GoToFeesTooltipRefBooking on the same coordinator, and the sheet's view
            // model is given that coordinator's onFeesTooltipDismissed.
            HistoryDetailsViewModel(
                this, HistoryDataSource(details), ResourcePriceFormatter(this),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                object : StringTransformer { override fun transform(string: String) = string }, PercentageFormatter(this),
                MonthDayDateFormatter(this), DateTimeWithTimeFormatter(this), PaymentMethodFormatterImpl(activityTracker),
                ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance()), GoToFeesTooltipRefBooking(historyCoordinator), historyCoordinator::navigateBack
            )
        }
        // Its "How fees work": the sheet tells how the booking's fees work, from its prices.
        viewModelFactories[FeesTooltipBottomSheetFragment::class.java] = Provider {
            val configuration = ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance())
            // The estimator formats prices with a ResourcePriceFormatter and reads the same Remote
            // Config values as the other screens.
            FeesTooltipViewModel(this, historyCoordinator::onFeesTooltipDismissed, FareEstimator(this, ResourcePriceFormatter(this), configuration))
        }
        // An upcoming booking's details (the coordinator's goToSelriTecDetails): the booking from the API, then its fare.
        viewModelFactories[SelriTecDetailsFragment::class.java] = Provider {
            // Fares are computed through a new FareApi caller on each run, and this view model is
            // not given fareStore. LocalizedContentSource reads through the shared
            // bookingRepository.
            SelriTecDetailsViewModel(
                this, AndroidFareFormatter(this), IntentLoaderImpl(bookingLocalStore), HistoryEditPrebookingRef(historyCoordinator),
                AddToCalendarRef(historyCoordinator), HistoryConfirmationBackRef(historyCoordinator), LocalizedContentSource(bookingRepository),
                FareCalculatorImpl(FareNetworkDataSource(NetworkCaller<FareApi>(FareApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())))),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance())
            )
        }

        // The favourites list reads and deletes through one FavouritesNetworkDataSource, so a
        // delete and the next listing go through the same caller.
        viewModelFactories[FavouritesListFragment::class.java] = Provider {
            val favourites = FavouritesNetworkDataSource(
                NetworkCaller<FavouritesApi>(FavouritesApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))
            )
            // A new settings navigator on each run; the create, edit and dismiss adapters all wrap
            // it.
            val settingsNavigator = SettingsNavigatorImpl(activityTracker, NavigationFlowLauncherAlt(ActivityFlowLauncher(this) { true }))
            FavouritesListViewModel(
                this, RepositoryBookingSource(favourites), GoToCreateFavouriteFunction(settingsNavigator),
                GoToEditFavouriteFunction(settingsNavigator), DismissTertiaryAdapter(settingsNavigator),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                DeleteFavouriteUseCaseImpl(FavouriteRepositoryImpl(favourites))
            )
        }

        // The settings screen (NavigationFlows.settingsActivity): its view model hands the launch to the settings
        // navigator, which sets the settings graph (the favourites list) in its nav host.
        // The profile (NavigationFlows.profileActivity): its view model sets the profile graph, whose user profile shows
        // the passenger from the API and logs out: the user's caches and session are cleared, then the sign-in flow starts.
        val profileNavigator = ProfileNavigatorImpl(activityTracker)
        // profileNavigator is shared by the profile activity and its four fragment factories, so
        // every back and go-to step of the profile runs through one navigator.
        viewModelFactories[ProfileActivity::class.java] = Provider {
            // The state repository reads through the activity in front, and the view model's
            // actions go to the navigator's handleAction.
            ProfileViewModel(this, StateRepositoryImpl(StateSourceImpl(activityTracker)), profileNavigator::handleAction)
        }
        // The profile's edit names: the passenger's names from the API, saved there, then back to the profile.
        viewModelFactories[EditNamesFragment::class.java] = Provider {
            // Each profile fragment factory makes its own user API caller and its own repository
            // with a new InMemoryUserDataSource instance, so these view models do not share a user
            // data source object.
            val users = NetworkCaller<UserService>(UserService::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))
            val profiles = UserProfileRepositoryImpl(UserNetworkDataSource(users), InMemoryUserDataSource(), CurrentDateSupplier.instance)
            // NameValidatorImpl gets a ConfigHolder built without arguments, unlike the profile
            // screen's, which is given a language-tag pattern.
            EditNamesViewModel(
                this, NameValidatorImpl(ConfigHolder()), UserRepositoryProvider(profiles),
                BookingServiceProvider(profiles, AccountRepository(localStore, tokenStore)),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                GoBackToUserProfileAdapter(profileNavigator), GoBackToUserProfileSecondaryAdapter(profileNavigator)
            )
        }
        // The profile's communication language: the languages offered, the passenger's own from the API, the one chosen saved there.
        viewModelFactories[CommunicationLanguageFragment::class.java] = Provider {
            val users = NetworkCaller<UserService>(UserService::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))
            val profiles = UserProfileRepositoryImpl(UserNetworkDataSource(users), InMemoryUserDataSource(), CurrentDateSupplier.instance)
            // The same repository serves the fetch of the passenger's language and the use case
            // that saves one, so the two act on one data source.
            UserCommunicationLanguageViewModel(
                this, DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                FetchCommunicationLanguagesUseCaseImpl(this), FetchUserCommunicationLanguageUseCase(profiles),
                ZendeZaUseCaseImpl(UserRepositoryProvider(profiles), BookingServiceProvider(profiles, AccountRepository(localStore, tokenStore))),
                GoBackToUserProfileHandler(profileNavigator)
            )
        }
        // The profile's e-mail: saved on the API, which then sends its verification e-mail (sent again on request).
        viewModelFactories[EmailFragment::class.java] = Provider {
            val users = NetworkCaller<UserService>(UserService::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))
            val profiles = UserProfileRepositoryImpl(UserNetworkDataSource(users), InMemoryUserDataSource(), CurrentDateSupplier.instance)
            // One validator over Android's Patterns.EMAIL_ADDRESS is given both to the screen and
            // to the update use case, so both check addresses with the same rule.
            val emails = StringValidatorImpl(PatternCheckImpl(android.util.Patterns.EMAIL_ADDRESS.toRegex()))
            // The verification status reads through PhoneRepositoryImpl over the same profiles
            // repository.
            EmailViewModel(
                this, emails, UserRepositoryProvider(profiles),
                UpdateEmailUseCaseImpl(emails, UserRepositoryProvider(profiles), BookingServiceProvider(profiles, AccountRepository(localStore, tokenStore))),
                VerificationStatusUseCaseImpl(PhoneRepositoryImpl(profiles)),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                SendEmailVerificationUseCaseImpl(profiles), GoBackToUserProfileTertiaryAdapter(profileNavigator), UserProfileBackRef(profileNavigator)
            )
        }
        // The sign-in start (NavigationFlows.loginActivity, where a logout goes): signed in, the passenger goes home.
        viewModelFactories[LoginActivity::class.java] = Provider {
            // The sign-in's auth repository. Its account repository and session cleaner act on the
            // same localStore and tokenStore as every other factory.
            val authRepository = AuthRepositoryImpl(
                AuthDataSource(activityTracker, TrueProvider.instance), tokenStore, AccountRepository(localStore, tokenStore), SessionCleaner(localStore, tokenStore)
            )
            val analytics = FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))
            // The cache clear is handed the shared bookingLocalStore and fareStore, the same
            // objects the booking screens use. Three of its slots are null.
            val userCaches = ClearUserCacheUseCaseImpl(analytics, InMemoryUserDataSource(), analytics, SessionCleaner(localStore, tokenStore), null, bookingLocalStore, null, fareStore, null)
            val flows = ActivityFlowLauncher(this) { true }
            // The home callback launches NavigationFlows.home with no bundle, through a launcher
            // on the Application context. The URL callback makes a new UrlLauncherImpl on each
            // call, and the close callback finishes the activity in front.
            LoginViewModel(
                this, LoginUseCaseImpl(authRepository, userCaches, ErrorHandler()), { flows.launch(NavigationFlows.home, null) },
                StateRepositoryImpl(StateSourceImpl(activityTracker)), DelegatingAnalyticsEventUseCase(analytics),
                { url -> UrlLauncherImpl(this).openUrl(url) }, { activityTracker.currentActivity?.finish() }
            )
        }
        // The user cache made here is given both to the profile repository and to the log-out's
        // cache clear, so the clear is handed the very data source this screen reads.
        viewModelFactories[UserProfileFragment::class.java] = Provider {
            val analytics = FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))
            val users = UserNetworkDataSource(NetworkCaller<UserService>(
                UserService::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
            ))
            val userCache = InMemoryUserDataSource()
            val profiles = UserProfileRepositoryImpl(users, userCache, CurrentDateSupplier.instance)
            val accounts = AccountRepository(localStore, tokenStore)
            // The log-out is handed the auth repository, the notifications, the cache clear, three
            // seen-state flags and a flow launch. The flags are keyed "SEEN_ONBOARDING",
            // "SEEN_PUSH_PERMISSION" and "SEEN_RATING_PROMPT"; the onboarding payment step's key
            // is not among them. The launcher is written with its full package because its simple
            // name clashes with the imported app.navigation.NavigationFlowLauncher.
            val logout = LogoutUseCaseImpl(
                AuthRepositoryImpl(AuthDataSource(activityTracker, TrueProvider.instance), tokenStore, accounts, SessionCleaner(localStore, tokenStore)),
                NotificationRepository(this),
                ClearUserCacheUseCaseImpl(analytics, userCache, analytics, SessionCleaner(localStore, tokenStore), null, bookingLocalStore, null, fareStore, null),
                SeenStateImpl(localStore, "SEEN_ONBOARDING"), SeenStateImpl(localStore, "SEEN_PUSH_PERMISSION"), SeenStateImpl(localStore, "SEEN_RATING_PROMPT"),
                app.navigation2.NavigationFlowLauncher(ActivityFlowLauncher(this) { true })::launchFlow
            )
            // ConfigHolder's pattern describes a language tag: two or three letters, then any
            // number of dash-separated parts of two to eight letters or digits. Taken as a whole,
            // "en", "en-GB" and "zh-Hant-TW" fit it, while "e" and "en_GB" do not.
            // UserRepositoryImpl reads the same users data source as the profile repository.
            UserProfileViewModel(
                this, ZenroVioUseCaseImpl(profiles, accounts, analytics), logout, DelegatingAnalyticsEventUseCase(analytics),
                PhoneRepositoryImpl(profiles), ConfigHolder(Regex("[a-zA-Z]{2,3}(-[a-zA-Z0-9]{2,8})*")),
                FetchCommunicationLanguagesUseCaseImpl(this), UserRepositoryImpl(users),
                GoToEditNamesRef(profileNavigator), GoToUserEmailEntryRef(profileNavigator),
                CommunicationLanguageFunction(profileNavigator), DismissProfileReference(profileNavigator)
            )
        }
        viewModelFactories[SettingsActivity::class.java] = Provider {
            // The settings activity's navigator is its own instance, separate from the favourites
            // list's. Both are built over a launcher on the Application context.
            val settingsNavigator = SettingsNavigatorImpl(activityTracker, NavigationFlowLauncherAlt(ActivityFlowLauncher(this) { true }))
            SettingsViewModel(this, StateRepositoryImpl(StateSourceImpl(activityTracker)), settingsNavigator::handleAction)
        }
        // The questions screen (NavigationFlows.faq, contact and help) sets its graph, the FAQ page, which closes the screen.
        viewModelFactories[QuestionsFlowActivity::class.java] = Provider {
            // The questions screen needs no navigator object; the use case below is its whole
            // navigation.
            SimpleScreenViewModel(this, StateRepositoryImpl(StateSourceImpl(activityTracker)), object : NavigationParamsUseCase {
                // Ignores the action it is given, so any call sets the same graph.
                override suspend fun invoke(action: UiAction?) {
                    // Returns without setting a graph when no activity is in front.
                    val activity = activityTracker.currentActivity ?: return
                    // invoke is a suspend function and may resume off the main thread, so the
                    // graph is set through runOnUiThread. If the nav host is missing or of another
                    // type, the as? cast yields null and nothing happens.
                    activity.runOnUiThread {
                        (activity.supportFragmentManager.findFragmentById(R.id.activity_questions_flow_nav_host) as? NavHostFragment)
                            ?.navController?.setGraph(R.navigation.nav_graph_questions)
                    }
                }
            })
        }
        // The onboarding (NavigationFlows.onboardingActivity): its view model hands the start to the coordinator, which
        // checks the status (the passenger's profile on the API) and shows the steps, or goes on to the home screen.
        val profileRepository = UserProfileRepositoryImpl(UserNetworkDataSource(userService), InMemoryUserDataSource(), CurrentDateSupplier.instance)
        // Read by ScreenInjector on each fresh start of BookingActivity and by the onboarding
        // coordinator. It combines the account repository with a completeness check that reads the
        // profile through profileRepository over the shared userService.
        onboardingStatusChecker = OnboardingStatusChecker(
            AccountRepository(localStore, tokenStore),
            IsOnboardingCompleteUseCaseImpl(OnboardingRepositoryImpl(UserRepositoryProvider(profileRepository)))
        )
        // Declared before it is assigned because the completion callback passed to its own
        // constructor calls onboarding.navigateToMain(). That callback runs only later, after the
        // assignment.
        lateinit var onboarding: OnboardingFlowCoordinatorImpl
        // It launches from the screen in front, so that going home keeps NavigationFlows.main's clear flags (a new task drops them).
        val fromScreen = object : app.intent.FlowLauncher {
            // Uses the activity in front when there is one and the Application otherwise. The
            // launcher's flag lambda is true only in that fallback, whereas the other factories
            // pass a constant true.
            override fun launch(flow: app.intent.Flow, bundleData: Bundle?) =
                ActivityFlowLauncher(activityTracker.currentActivity ?: this@BaseApplication) { activityTracker.currentActivity == null }.launch(flow, bundleData)
        }
        // The coordinator checks status through onboardingStatusChecker and launches its flows
        // through fromScreen.
        onboarding = OnboardingFlowCoordinatorImpl(activityTracker, onboardingStatusChecker, fromScreen) {
            // Taken before navigateToMain, so the finish below ends the screen that was in front
            // when the flow completed, not one the navigation may have brought up.
            val activity = activityTracker.currentActivity
            onboarding.navigateToMain()
            activity?.finish()
        }
        viewModelFactories[OnboardingActivity::class.java] = Provider {
            // OnboardingActivity runs a LaunchViewModel that hands its actions to the
            // coordinator's handleAction.
            LaunchViewModel(this, StateRepositoryImpl(StateSourceImpl(activityTracker)), onboarding::handleAction)
        }
        viewModelFactories[OnboardingNameFragment::class.java] = Provider {
            // The name step checks input with Android's e-mail pattern. It completes through
            // StepCompletedAdapter and goes back through FlowGoBackRef, both on the same
            // coordinator.
            OnboardingNameViewModel(
                this, BookingServiceProvider(profileRepository, AccountRepository(localStore, tokenStore)),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                PatternCheckImpl(android.util.Patterns.EMAIL_ADDRESS.toRegex()), StepCompletedAdapter(onboarding), FlowGoBackRef(onboarding)
            )
        }
        // Its payment step: the saved cards and wallets (from the API) to pay with, the one chosen becoming the default.
        viewModelFactories[OnboardingPaymentMethodFragment::class.java] = Provider {
            // One seen-state under "ONBOARDING_PAYMENT_METHOD" is given to the view model and to
            // CheckStepCompleteUseCase, so both work on the same stored flag.
            val paymentStep = SeenStateImpl(localStore, "ONBOARDING_PAYMENT_METHOD")
            // The default method is stored through PaymentMethodStoreImpl over localStore, the
            // same preferences store the offer's payment lookup is given.
            OnboardingPaymentMethodViewModel(
                this,
                FetchPaymentMethodsUseCase(PaymentRepositoryImpl(NetworkCaller<PaymentApiService>(PaymentApiService::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())))),
                paymentStep, SetDefaultPaymentMethodUseCase(PaymentMethodStoreImpl(localStore)), CheckStepCompleteUseCase(paymentStep),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance()), PassengerCoordinates(),
                AddCreditCardRef(onboarding), FlowGoBackRef(onboarding), StepCompletedAdapter(onboarding)
            )
        }
        viewModelFactories[QuestionsFragment::class.java] = Provider {
            // The FAQ screen's action bar closes by finishing the activity in front; its URL comes
            // from FaqUrlProvider over AppConfig.
            ActionBarViewModel(this, { activityTracker.currentActivity?.finish() }, FaqUrlProvider(this, AppConfig(this)))
        }
        viewModelFactories[AddFavouriteFlowActivity::class.java] = Provider {
            // A new add-favourite navigator on each run; the use case below hands every action
            // straight to its handleAction.
            val addFavouriteNavigator = AddFavouriteNavigatorImpl(activityTracker)
            SimpleScreenViewModel(this, StateRepositoryImpl(StateSourceImpl(activityTracker)), object : NavigationParamsUseCase {
                override suspend fun invoke(action: UiAction?) = addFavouriteNavigator.handleAction(action)
            })
        }
        viewModelFactories[FavouriteAddressSearchFragment::class.java] = Provider {
            val addFavouriteNavigator = AddFavouriteNavigatorImpl(activityTracker)
            // The search makes its own autocomplete, favourites and address callers. Its dismissal
            // and its next step both use the navigator made just above.
            AddressSearchViewModel(
                this,
                AddressRepository(
                    NetworkCaller<AutoCompleteApi>(AutoCompleteApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())),
                    FavouritesNetworkDataSource(NetworkCaller<FavouritesApi>(FavouritesApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())))
                ),
                LocalizedAddressLookup(AddressServiceImpl(NetworkCaller<AddressApi>(AddressApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())))),
                DismissHandler(addFavouriteNavigator), GoToConfirmFavouriteRef(addFavouriteNavigator)
            )
        }
        viewModelFactories[EditFavouriteFragment::class.java] = Provider {
            // The edit's save and delete share one favourites repository over one caller.
            val favourites = FavouriteRepositoryImpl(FavouritesNetworkDataSource(
                NetworkCaller<FavouritesApi>(FavouritesApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))
            ))
            // ManageFavouritesNavigatorImpl rather than the add-favourite one; back, dismiss and
            // edit-address all go through it.
            val navigator = ManageFavouritesNavigatorImpl(activityTracker)
            // The name pattern spans 1 to 30 characters of any kind, spaces and line breaks
            // included, because [\s\S] matches every character where . would skip line breaks.
            EditFavouriteViewModel(
                this, OnBackFromEditFavouriteFunction(navigator), BackFromEditFavouriteFunction(navigator), DismissAdapter(navigator),
                GoToEditFavouriteAddressAdapter(navigator), SaveFavouriteUseCaseImpl(favourites), DeleteFavouriteUseCaseImpl(favourites),
                // A favourite's name: 1 to 30 characters once trimmed.
                StringValidatorImpl(PatternCheckImpl(Regex("[\\s\\S]{1,30}"))),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this)))
            )
        }

        // The last delivery order form made (below): its address searches and its date sheet tell it what is set.
        var deliveryOrder: DeliveryOrderViewModelImpl? = null
        // The date sheet reaches the delivery form only through the deliveryOrder variable. That
        // variable is read when a date is chosen, not when the sheet is built.
        viewModelFactories[OfferDateBottomSheetFragment::class.java] = Provider {
            // The maximum date and the chosen date come through two separate
            // BookingRemoteSourceImpl wrappers over the same bookingLocalStore, so both see the
            // same current booking.
            PreBookDateTimeSelectViewModel(
                this, BookingDateUseCaseImpl(BookingRemoteSourceImpl(bookingLocalStore)),
                MaxBookingDateUseCaseImpl(BookingRemoteSourceImpl(bookingLocalStore)),
                TimeSourceImpl(activityTracker), bookingLocalStore,
                // The date goes to the delivery form under the sheet; a form already left ignores it (its scope is over).
                { deliveryOrder?.let { DateSelectedRef(it)() } }
            )
        }

        viewModelFactories[AddressForOfferFragment::class.java] = Provider {
            val favourites = FavouritesNetworkDataSource(
                NetworkCaller<FavouritesApi>(FavouritesApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))
            )
            // The booking search opened from the offer. It reads and writes the current booking
            // through wrappers over bookingLocalStore, and hands its next, dismiss,
            // create-favourite and favourite-actions steps to placeBookingCoordinator.
            DefaultAddressViewModel(
                this,
                AddressRepository(NetworkCaller<AutoCompleteApi>(AutoCompleteApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())), favourites),
                LocalizedAddressLookup(AddressServiceImpl(NetworkCaller<AddressApi>(AddressApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())))),
                BookingRemoteSourceImpl(bookingLocalStore), IntentLoaderImpl(bookingLocalStore),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance()),
                GoToOfferScreenFromAddressRef(placeBookingCoordinator), DismissAddressFromOfferRef(placeBookingCoordinator),
                GoToCreateFavouriteCouponRef(placeBookingCoordinator), GoToFavouriteActionsRef2(placeBookingCoordinator)
            )
        }

        // The favourite actions sheet that the booking search opens on a favourite: editing goes to the edit flow,
        // and the sheet closes itself off the booking graph (the place-booking coordinator has no step for it).
        viewModelFactories[FavouriteActionsBottomSheetFragment::class.java] = Provider {
            // The close step finds the booking graph's nav controller at call time and, on the UI
            // thread, pops back to and including nav_graph_booking_favourite_actions. With no
            // activity in front or no controller, nothing happens. Editing goes through a new
            // settings navigator, and deleting through its own favourites caller.
            FavouriteActionsViewModel(
                this,
                { activityTracker.currentActivity?.runOnUiThread { placeBookingCoordinator.getNavController()?.popBackStack(R.id.nav_graph_booking_favourite_actions, true) } },
                GoToEditFavouriteFunction(SettingsNavigatorImpl(activityTracker, NavigationFlowLauncherAlt(ActivityFlowLauncher(this) { true }))),
                DeleteFavouriteUseCaseImpl(FavouriteRepositoryImpl(FavouritesNetworkDataSource(
                    NetworkCaller<FavouritesApi>(FavouritesApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))
                ))),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this)))
            )
        }

        // The request that places a booking (the offer's and the delivery's): the booking mapped with the payment
        // provider's name and, for a card or a wallet, the user's default tip from their settings on the API.
        val userSettings = UserSettingsRepositoryImpl(
            UserSettingsRemoteDataSource(NetworkCaller<UserSettingsApi>(UserSettingsApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))),
            UserSettingsLocalDataSource(), DateNowSupplier.instance
        )
        // The menu's tips: the passenger's default tip among the options of its kind, saved to their settings; once
        // saved the tips screen closes.
        viewModelFactories[TipsActivity::class.java] = Provider {
            // The tips screen's fetch and save share userSettings, the same repository instance
            // that the booking request's DefaultTipUseCase wraps.
            TipsViewModel(
                this, FetchDefaultTipValuesUseCase(DefaultTipUseCase(userSettings), DefaultTipOptionsSource()), DefaultTipUseCase(userSettings),
                userSettings, TipPriceFormatter(), PercentageFormatter(this), ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance()),
                DismissDefaultTipRef(TipHandlerImpl(activityTracker))
            )
        }
        // A lambda, not a value: each call builds a new request use case with its own payment
        // repository (its own Remote Config wrapper, payment caller, Google Pay source and Stripe
        // gateway). The offer, the delivery form, the pairing finalization and the prebooking edit
        // each call it once per factory run.
        val bookingRequest = {
            val configuration = ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance())
            GetBookingRequestUseCaseImpl(
                DefaultTipUseCase(userSettings),
                app.payment4.PaymentRepositoryImpl(
                    configuration,
                    BookingUpdateApi(NetworkCaller<PaymentApiService>(PaymentApiService::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))),
                    GooglePaymentRepositoryImpl(configuration, GooglePayDataSource(activityTracker, true), StripeConfig(activityTracker)),
                    StripeGateway(StripeConfig(activityTracker))
                ),
                BookingCreateRequestMapper()
            )
        }
        // The edit of a prebooking (the details' Edit, on the history coordinator): the current booking, which the pickup
        // search changes; Save sends the change to the server (the changed request, then its confirmation).
        val prebookingEdit = Provider {
            // The confirmer, the flight save and the update use case below all act on this one
            // wrapper over bookingLocalStore.
            val bookings = BookingRemoteSourceImpl(bookingLocalStore)
            // The edit confirms through PaymentConfirmBookingUseCase, whereas the offer and the
            // delivery form use StandardConfirmBookingUseCase.
            val confirmer = PaymentConfirmBookingUseCase(bookings, bookingRepository, IntentLoaderImpl(bookingLocalStore))
            // Several collaborators are empty object expressions such as object : FareFetcher {},
            // which compile only because those interfaces need no member overridden. Two step
            // callbacks are no-ops ({}), and the cancel step is historyCoordinator's
            // goToHistoryCancellation.
            PrebookingDetailsViewModel(
                this, ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance()),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))), CancelBookingUseCaseImpl(bookingRepository),
                HistoryDataSource(NetworkCaller<BookingApi>(BookingApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))),
                object : BookingUpdateRepository {}, object : FareFetcher {}, object : DateRepository {}, object : PaymentMethodsRepository {},
                object : PassengerRepository {}, bookings, SavePlacedBookingFlightInfoUseCase(bookings, IntentLoaderImpl(bookingLocalStore), FlightInfoValidator()), object : BannerRepository {}, object : UpdateUseCase {},
                UpdateBookingUseCaseImpl(
                    bookingRepository, bookings, bookingRequest(), UpdateAndConfirmCurrentBookingUseCaseImpl(IntentLoaderImpl(bookingLocalStore), confirmer)
                ),
                DateTimeWithTimeFormatter(this), object : ViewModelExtensions {}, ResourcePriceFormatter(this), object : CurrencyFormatter {},
                GoToSetDateRefBooking(historyCoordinator), historyCoordinator::goToSetPickup, GoToSetDestinationAddressRefBooking(historyCoordinator), GoToSetFlightInfoRefBooking(historyCoordinator), {}, {}, historyCoordinator::goToHistoryCancellation, OnPreBookingUpdateSucceededRefBooking(historyCoordinator),
                OnBackFromEditPrebookingRefBooking(historyCoordinator)
            )
        }
        // The same Provider value serves the edit screen and, through PickupViewModelProvider, its
        // date sheet, flight tracker and two address searches. Each of them therefore builds from
        // the same factory, handed the activity in front.
        viewModelFactories[HistoryEditPrebookingFragment::class.java] = prebookingEdit
        // The edit's date and time sheet: the history coordinator's pickers; the date confirmed becomes the current
        // booking's, which the edit (its view model in the activity's store) then shows, and the sheet closes.
        viewModelFactories[HistoryEditPrebookingDateFragment::class.java] = Provider {
            val bookings = BookingRemoteSourceImpl(bookingLocalStore)
            // DateSelectedRef2 gets the edit's view model from PickupViewModelProvider, called
            // when this factory runs. The cast to FragmentActivity throws if no activity is in
            // front or the activity is of another type.
            PreBookDateTimePickerViewModel(
                this, OfferDateFormatter(this), object : ViewModelExtensions {}, GoToDatePickerRangeRef(historyCoordinator),
                GoToTimePickerRef2(historyCoordinator), BookingDateUseCaseImpl(bookings), MaxBookingDateUseCaseImpl(bookings), bookingLocalStore,
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                DateSelectedRef2(PickupViewModelProvider(activityTracker.currentActivity as FragmentActivity, prebookingEdit)()),
                DateDismissedRef2(historyCoordinator)
            )
        }
        // The edit's flight tracker: the flight saved becomes the current booking's, which the edit then shows, and the
        // tracker closes; its arrival time picker is the history coordinator's.
        viewModelFactories[HistoryEditPrebookingCaltaRixFragment::class.java] = Provider {
            val bookings = BookingRemoteSourceImpl(bookingLocalStore)
            // The flight number pattern [\s\S]+ asks for at least one character of any kind, line
            // breaks included.
            SelriTecViewModel(
                this, ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance()),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))), BookingDateUseCaseImpl(bookings),
                bookings, StringValidatorImpl(PatternCheckImpl(Regex("[\\s\\S]+"))), object : ScreenHelper {},
                SavePlacedBookingFlightInfoUseCase(bookings, IntentLoaderImpl(bookingLocalStore), FlightInfoValidator()), object : ViewModelExtensions {},
                FlightInfoUpdatedRef2(PickupViewModelProvider(activityTracker.currentActivity as FragmentActivity, prebookingEdit)()),
                CaltaRixDismissedHandler(historyCoordinator), GoToTimePickerRef2(historyCoordinator)
            )
        }
        // The cancelled prebooking's reasons sheet: the reason chosen is sent to the cancelled (current) booking.
        viewModelFactories[HistoryConfirmationCancellationReasonListBottomSheetFragment::class.java] = Provider {
            val cancellations = NetworkCaller<CancellationApi>(CancellationApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))
            // The reasons list and the submitter share one cancellation caller. ReasonSubmitter is
            // given bookingLocalStore, which holds the current booking.
            HistoryCancellationReasonListViewModel(
                this, CancellationReasonsBackRef(historyCoordinator), HistoryCustomReasonRef(historyCoordinator),
                ReasonSubmitter(cancellations, bookingLocalStore),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))), ReasonsRepository(cancellations)
            )
        }
        // Its "Other": the passenger's own words go to the cancelled (current) booking, then back to the list.
        viewModelFactories[HistoryConfirmationCustomCancellationReasonBottomSheetFragment::class.java] = Provider {
            val cancellations = NetworkCaller<CancellationApi>(CancellationApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))
            // The pattern spans 0 to 300 characters of any kind, so an empty reason fits it.
            // reasonId is the current booking's id when the store holds a Success, and null
            // otherwise. It is read once, when the view model is made, so a current booking
            // replaced later does not change it.
            HistoryCustomCancellationReasonViewModel(
                this, CancellationReasonsBackRef(historyCoordinator), cancellations.service,
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))), PatternCheckImpl(Regex("[\\s\\S]{0,300}"))
            ).apply { reasonId = (bookingLocalStore.getCurrentBooking() as? DataResult.Success)?.data?.id }
        }
        // The offer screen's view model (OfferFragment, the booking graph's offer destination, gets it from here).
        viewModelFactories[OfferFragment::class.java] = Provider {
            val configuration = ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance())
            val bookings = BookingRemoteSourceImpl(bookingLocalStore)
            // Placing the booking: its request (GetBookingRequestUseCaseImpl); the server's confirm call makes it the
            // placed current booking.
            val confirmer = StandardConfirmBookingUseCase(bookings, bookingRepository, IntentLoaderImpl(bookingLocalStore))
            // The offer's booking creation is the only one given the shared fareStore; the
            // delivery form and the pairing finalization each pass a new CurrentFareStore. Among
            // the three, only the offer's therefore uses the store that the cache clears are
            // handed.
            val createBooking = CreateBookingUseCaseImpl(
                bookings, BookingValidatorImpl(), bookingRequest(),
                IntentLoaderImpl(bookingLocalStore), UpdateAndConfirmCurrentBookingUseCaseImpl(IntentLoaderImpl(bookingLocalStore), confirmer),
                confirmer, bookingRepository, null, fareStore
            )
            // The address search step passes the offer's enabled flag through unchanged. The other
            // steps are bound references on placeBookingCoordinator, fixed to the instance
            // onCreate assigned.
            OfferViewModelImpl(
                this, OfferRepository(bookings), NotPlacedZenvaVelSaver(bookings, IntentLoaderImpl(bookingLocalStore)),
                FleetRepositoryImpl(
                    CurrentBookingAddressesUseCase(bookings),
                    OfferNetworkDataSource(NetworkCaller<OfferApi>(OfferApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())))
                ),
                // The booking's payment method: the one chosen for it, else the passenger's default among the saved ones
                // (cash where the settings allow it and nothing else is chosen).
                FetchPaymentMethodWithFallback(
                    configuration, SelectedPaymentMethodProviderImpl(localStore),
                    SelectedPaymentMethodFetcher(
                        bookings, SelectedPaymentMethodProviderImpl(localStore),
                        PaymentRepositoryImpl(NetworkCaller<PaymentApiService>(PaymentApiService::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())))
                    )
                ),
                SetCurrentBookingPaymentMethodUseCase(bookings, IntentLoaderImpl(bookingLocalStore), PaymentMethodStoreImpl(localStore)),
                OfferFareFetcher(
                    bookingLocalStore, fareStore,
                    FareNetworkDataSource(NetworkCaller<FareApi>(FareApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))),
                    PricedFareChecker()
                ),
                SaveCurrentBookingEtaUseCase(bookings, IntentLoaderImpl(bookingLocalStore)),
                UserRepositoryProvider(UserProfileRepositoryImpl(UserNetworkDataSource(userService), InMemoryUserDataSource(), CurrentDateSupplier.instance)),
                BookingDateUseCaseImpl(bookings),
                // Nothing implements the session's coupon store yet: no coupon is applied.
                null, createBooking,
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))), configuration,
                ShouldShowPromoCodeUseCase(configuration),
                // No prompt before booking, no Google Pay step (its gateway and connectivity source are nowhere).
                null, CurrentBookingAddressesUseCase(bookings),
                AndroidFareFormatter(this), OfferDateFormatter(this), PercentageFormatter(this), ResourcePriceFormatter(this),
                null, null,
                { type, enabled -> placeBookingCoordinator.showAddressSearch(type, enabled) },
                placeBookingCoordinator::showPaymentOptions,
                // The steps after a booking's outcome (retry, reset, support) wait on the booking request; a payment to authorize
                // opens the booking graph's payment authorization.
                {}, placeBookingCoordinator::showPromoCode, placeBookingCoordinator::goToPaymentAuthorization, placeBookingCoordinator::goToDateSelection, {}, {},
                placeBookingCoordinator::showFleetDetails, placeBookingCoordinator::showBookingNotes,
                placeBookingCoordinator::onOfferScreenDismissed, BookingConfirmedRef(placeBookingCoordinator)
            )
        }

        // The promotion codes flow (NavigationFlows.manageCouponsFlowActivity, from the offer step's promotion code row): its
        // view model sets its graph, whose screen is the coupon list (CouponListFragment) on the passenger's coupons on the API.
        viewModelFactories[ManageCouponsFlowActivity::class.java] = Provider {
            // Works like the questions screen: any action sets the coupons graph on the UI thread,
            // and nothing happens without an activity in front or without the nav host.
            SimpleScreenViewModel(this, StateRepositoryImpl(StateSourceImpl(activityTracker)), object : NavigationParamsUseCase {
                override suspend fun invoke(action: UiAction?) {
                    val activity = activityTracker.currentActivity ?: return
                    activity.runOnUiThread {
                        (activity.supportFragmentManager.findFragmentById(R.id.activity_manage_coupons_flow_nav_host) as? NavHostFragment)
                            ?.navController?.setGraph(R.navigation.nav_graph_manage_coupons)
                    }
                }
            })
        }
        viewModelFactories[CouponListFragment::class.java] = Provider {
            // One coupon repository serves both the view model and its CouponsFetcher, so both
            // read through one caller.
            val coupons = CouponRepository(NetworkCaller<CouponApi>(CouponApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())))
            CouponListViewModelImpl(
                this, coupons, OfferDateFormatter(this), PercentageFormatter(this), ResourcePriceFormatter(this),
                DismissCouponsHandler(CouponsNavigatorImpl(activityTracker)),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                CouponsFetcher(coupons), ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance())
            )
        }

        // The offer's notes for the driver (NotesDialogFragment): the note goes onto the booking being made; once saved the
        // offer step (its view model in the home screen's store) checks its notes row, and the dialog closes.
        viewModelFactories[NotesDialogFragment::class.java] = Provider {
            // The note save uses a PatternCheckImpl built without a pattern, and so does the view
            // model's own check.
            NotesViewModel(
                this, NotesSource(BookingRemoteSourceImpl(bookingLocalStore)),
                SaveBookingNotesUseCaseImpl(PatternCheckImpl(), BookingRemoteSourceImpl(bookingLocalStore), IntentLoaderImpl(bookingLocalStore)),
                PatternCheckImpl(), DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                {
                    // Looked up when the note is saved, not when the dialog opens. If the activity
                    // in front is not a ComponentActivity, or there is none, the as? cast yields
                    // null and nothing is marked.
                    val activity = activityTracker.currentActivity as? ComponentActivity
                    // ViewModelProvider returns the view model already stored under
                    // OfferViewModel's class name in that activity's store, if one is there.
                    // Otherwise it builds one with the offer's factory, stores it under that key,
                    // and that new instance gets its hasNotes set. postValue is used because it
                    // may be called off the main thread.
                    val offer = activity?.let { ViewModelProvider(it.viewModelStore, viewModelFactories[OfferFragment::class.java]!!)[OfferViewModel::class.java.name, ViewModel::class.java] }
                    (offer as? OfferViewModelImpl)?.hasNotes?.postValue(true)
                },
                NotesDismissedRef(placeBookingCoordinator)
            )
        }

        // The flight tracker (OfferCaltaRixFragment, the place-booking coordinator's showFlightNumber): the flight goes onto
        // the booking being made, its arrival time from the coordinator's time picker; once saved the sheet closes.
        viewModelFactories[OfferCaltaRixFragment::class.java] = Provider {
            // Three separate BookingRemoteSourceImpl wrappers over the same bookingLocalStore
            // serve the sheet, its date use case and the save, so all three see one current
            // booking.
            CaltaRixSheetViewModel(
                this, StringValidatorImpl(PatternCheckImpl(Regex("[\\s\\S]+"))), BookingRemoteSourceImpl(bookingLocalStore),
                BookingDateUseCaseImpl(BookingRemoteSourceImpl(bookingLocalStore)),
                SaveNotPlacedBookingFlightInfoUseCase(BookingRemoteSourceImpl(bookingLocalStore), IntentLoaderImpl(bookingLocalStore), FlightInfoValidator()),
                TimePickerPrebookingRef(placeBookingCoordinator), CaltaRixDismissedBookingHandler(placeBookingCoordinator),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance())
            )
        }

        // The delivery order form's view model (DeliveryOrderFragment, the delivery coordinator's destination) is below.
        viewModelFactories[DeliveryOrderFragment::class.java] = Provider {
            val configuration = ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance())
            // One wrapper over bookingLocalStore is shared by the offer fetch, the address use
            // case, the payment, the delivery info and the booking creation below.
            val bookings = BookingRemoteSourceImpl(bookingLocalStore)
            // The form's address, payment, confirm, date and dismiss steps are the delivery
            // coordinator's; the callback given as { _, _ -> } does nothing. The also block stores
            // the new view model in deliveryOrder each time this factory runs, and that is how the
            // date sheet and the address searches reach the latest form.
            DeliveryOrderViewModelImpl(
                this,
                // The delivery's offer: the first delivery offer for its trip, saved on the booking being made.
                FetchAndSaveOffer(
                    FleetRepositoryImpl(
                        CurrentBookingAddressesUseCase(bookings),
                        OfferNetworkDataSource(NetworkCaller<OfferApi>(OfferApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))),
                        DomainOfferType.DELIVERY
                    ),
                    NotPlacedZenvaVelSaver(bookings, IntentLoaderImpl(bookingLocalStore))
                ),
                CurrentBookingAddressesUseCase(bookings),
                FetchUserNameUseCaseImpl(UserRepositoryProvider(UserProfileRepositoryImpl(UserNetworkDataSource(userService), InMemoryUserDataSource(), CurrentDateSupplier.instance))),
                // The fare of the delivery's offer; no Google Pay gateway yet; the booking request is the offer step's.
                CurrentBookingFareFetcher(
                    bookingLocalStore,
                    FareCalculatorImpl(FareNetworkDataSource(NetworkCaller<FareApi>(FareApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))))
                ),
                bookings, SetCurrentBookingPaymentMethodUseCase(bookings, IntentLoaderImpl(bookingLocalStore), PaymentMethodStoreImpl(localStore)),
                SaveCurrentDeliveryInfoUseCaseImpl(bookings, IntentLoaderImpl(bookingLocalStore)),
                StandardConfirmBookingUseCase(bookings, bookingRepository, IntentLoaderImpl(bookingLocalStore)).let { confirmer ->
                    CreateBookingUseCaseImpl(
                        bookings, BookingValidatorImpl(), bookingRequest(),
                        IntentLoaderImpl(bookingLocalStore), UpdateAndConfirmCurrentBookingUseCaseImpl(IntentLoaderImpl(bookingLocalStore), confirmer),
                        confirmer, bookingRepository, null, CurrentFareStore()
                    )
                }, null,
                BookingDateUseCaseImpl(bookings), configuration,
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                AndroidFareFormatter(this), OfferDateFormatter(this),
                // The payment row opens the booking's payment sheet, whose choice goes back to the form.
                GoToSetPickupAddressRefDelivery(deliveryCoordinator), GoToSetDeliveryAddressRefDelivery(deliveryCoordinator),
                GoToPaymentSelectorRefDelivery(deliveryCoordinator), { _, _ -> },
                OnDeliveryConfirmedRefDelivery(deliveryCoordinator), GoToDateSelectionRefDelivery(deliveryCoordinator), OnDeliveryOrderDismissedRefDelivery(deliveryCoordinator)
            ).also { deliveryOrder = it }
        }
        // Lambdas, so that each search gets its own autocomplete and favourites callers. Both
        // delivery searches and both prebooking-edit searches call them.
        val deliveryPlaces = {
            AddressRepository(
                NetworkCaller<AutoCompleteApi>(AutoCompleteApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())),
                FavouritesNetworkDataSource(NetworkCaller<FavouritesApi>(FavouritesApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())))
            )
        }
        // Likewise, each call gives a new address lookup over its own caller.
        val deliveryLookup = { LocalizedAddressLookup(AddressServiceImpl(NetworkCaller<AddressApi>(AddressApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())))) }
        viewModelFactories[SearchDeliveryPickupAddressFragment::class.java] = Provider {
            // PickupAddressSetAdapter takes deliveryOrder!! when this factory runs, so the form's
            // factory must already have run in this process; with no form made yet, the !! throws
            // NullPointerException. The adapter keeps that form even if a later form replaces
            // deliveryOrder.
            SearchDeliveryPickupAddressViewModel(
                this, deliveryPlaces(), deliveryLookup(), PickupAddressDismissedFunction(deliveryCoordinator),
                GoToCreateFavouriteAdapter(deliveryCoordinator), GoToFavouriteActionsAdapter(deliveryCoordinator),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                SaveNotPlacedCurrentBookingPickupAddressUseCase(BookingRemoteSourceImpl(bookingLocalStore), IntentLoaderImpl(bookingLocalStore)),
                PickupAddressSetAdapter(deliveryOrder!!)
            )
        }
        viewModelFactories[SearchDeliveryDestinationAddressFragment::class.java] = Provider {
            // Unlike the pickup search, DeliveryAddressSetFunction is handed deliveryOrder as it
            // is when this factory runs, possibly null.
            SearchDeliveryDestinationAddressViewModel(
                this, deliveryPlaces(), deliveryLookup(), DeliveryAddressDismissedRef(deliveryCoordinator),
                GoToCreateFavouriteReference(deliveryCoordinator), GoToFavouriteActionsFunction(deliveryCoordinator),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                SaveNotPlacedCurrentBookingDestinationAddressUseCase(BookingRemoteSourceImpl(bookingLocalStore), IntentLoaderImpl(bookingLocalStore)),
                DeliveryAddressSetFunction(deliveryOrder)
            )
        }

        // The edit of a prebooking's pickup search: the place chosen becomes the current booking's pickup.
        viewModelFactories[SearchHistoryEditPrebookingPickupAddressFragment::class.java] = Provider {
            // The edit's pickup search saves through the placed-booking use case, whereas the
            // delivery searches use the not-placed one. Its set step goes to the edit's view
            // model, obtained with prebookingEdit from the activity in front.
            SearchHistoryEditPrebookingPickupViewModel(
                this, deliveryPlaces(), deliveryLookup(), PickupAddressDismissedRef2(historyCoordinator),
                CreateFavouriteHandler(historyCoordinator), FavouriteActionsHandler(historyCoordinator),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                SavePlacedCurrentBookingPickupAddressUseCase(BookingRemoteSourceImpl(bookingLocalStore), IntentLoaderImpl(bookingLocalStore)),
                PickupAddressSetHandler(PickupViewModelProvider(activityTracker.currentActivity as FragmentActivity, prebookingEdit)())
            )
        }

        // The edit of a prebooking's destination search: the place chosen becomes the current booking's destination.
        viewModelFactories[SearchHistoryEditPrebookingDestinationAddressFragment::class.java] = Provider {
            // Mirrors the pickup search with the destination use case and
            // DestinationAddressSetRef. The activity in front must be a FragmentActivity when this
            // factory runs, or the cast throws.
            SearchHistoryEditPrebookingDestinationViewModel(
                this, deliveryPlaces(), deliveryLookup(), DestinationAddressDismissedRef(historyCoordinator),
                CreateFavouriteHandler(historyCoordinator), FavouriteActionsHandler(historyCoordinator),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                SavePlacedCurrentBookingDestinationAddressUseCase(BookingRemoteSourceImpl(bookingLocalStore), IntentLoaderImpl(bookingLocalStore)),
                DestinationAddressSetRef(PickupViewModelProvider(activityTracker.currentActivity as FragmentActivity, prebookingEdit)())
            )
        }

        // A lambda, so every caller gets its own payment repository over a new caller.
        val paymentRepository = {
            PaymentRepositoryImpl(
                NetworkCaller<PaymentApiService>(PaymentApiService::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))
            )
        }
        // One payment navigator on the Application context, shared by the payment method list and
        // by the add-card screen's two dismissals.
        val paymentNavigator = PaymentNavigatorImpl(activityTracker, ActivityFlowLauncher(this) { true })
        viewModelFactories[UserPaymentMethodListFragment::class.java] = Provider {
            // The default method chosen here is stored through PaymentMethodStoreImpl over
            // localStore. mapper.ErrorMapper is passed as a value without a constructor call, so
            // it is an object or a companion.
            BankPaymentMethodViewModel(
                this, DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                paymentRepository(), SetDefaultPaymentMethodUseCase(PaymentMethodStoreImpl(localStore)), mapper.ErrorMapper,
                GoToAddCardHandler(paymentNavigator), PaymentMethodsDismissRef(paymentNavigator), GoToCreditCardActionsRef(paymentNavigator),
                ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance())
            )
        }
        // The offer's payment sheet (the offer step's payment row): the passenger's methods; a choice becomes the
        // booking's method, which the offer step (its view model in the activity's store) then shows, and the sheet closes.
        // Opened from the Pair & Pay finalization's payment row, the choice goes to the finalization (PaymentSelectedRef).
        viewModelFactories[OfferPaymentMethodListBottomSheetFragment::class.java] = Provider {
            // Looks inside the booking activity's nav host. The !! calls throw when no activity is
            // in front or when that activity has no activity_booking_nav_host, so this factory
            // expects to run over the booking screen.
            val steps = activityTracker.currentActivity!!.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager
            // A pairing finalization fragment in the nav host's stack takes precedence over
            // everything else.
            val finalization = steps.fragments.filterIsInstance<PairingFinalizationFragment>().firstOrNull()
            // Made eagerly but used only in the last fallback. The lookup runs only when there is
            // neither a finalization nor a delivery form, so in those cases no offer view model is
            // created here.
            val offers = ViewModelProvider(activityTracker.currentActivity!!.viewModelStore, viewModelFactories[OfferFragment::class.java]!!)
            val bookings = BookingRemoteSourceImpl(bookingLocalStore)
            // The choice goes, in order, to the pairing finalization if one is in the nav host,
            // else to the first delivery form, else to the offer view model stored under
            // OfferViewModel's class name. With both a finalization and a delivery form present,
            // the finalization gets it. The final cast to OfferViewModelImpl throws if the stored
            // view model is of another type. Dismissal and the card steps go to
            // placeBookingCoordinator in every case.
            CardPaymentMethodViewModel(
                this, DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))), paymentRepository(),
                SetCurrentBookingPaymentMethodUseCase(bookings, IntentLoaderImpl(bookingLocalStore), PaymentMethodStoreImpl(localStore)),
                mapper.ErrorMapper,
                finalization?.let { PaymentSelectedRef(it.viewModel) }
                    ?: steps.fragments.filterIsInstance<DeliveryOrderFragment>().firstOrNull()?.let { PaymentSelectedRef2(it.viewModel) }
                    ?: PaymentMethodSelectedFunction(offers[offer.OfferViewModel::class.java.name, ViewModel::class.java] as OfferViewModelImpl),
                DismissPaymentSelectorAdapter(placeBookingCoordinator), GoToAddCreditCardAdapter(placeBookingCoordinator),
                GoToCreditCardActionsAdapter(placeBookingCoordinator), ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance())
            )
        }
        // The add-card screen: the card goes to the payment provider (Stripe, on its stand-in) and is set up for the
        // passenger on the API; either dismissal closes the flow, back to the list. The card repository lists Google Pay
        // (app.payment.GooglePaymentRepositoryImpl) where the settings offer it and the device's Google Pay is ready.
        viewModelFactories[AddCardFragment::class.java] = Provider {
            val configuration = ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance())
            // The card repository: the Remote Config wrapper, a booking-update API over a new
            // payment caller, the Google Pay repository and the Stripe gateway, all built on each
            // run.
            val cards = app.payment4.PaymentRepositoryImpl(
                configuration,
                BookingUpdateApi(NetworkCaller<PaymentApiService>(PaymentApiService::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))),
                GooglePaymentRepositoryImpl(configuration, GooglePayDataSource(activityTracker, true), StripeConfig(activityTracker)),
                StripeGateway(StripeConfig(activityTracker))
            )
            // One country repository is shared by the view model and the card validator, so the
            // countries offered and the countries checked come from one source.
            val countries = CountryRepositoryFactoryImpl()
            // The countries callback only logs how many countries are offered; a list of three
            // logs "The card form offers 3 countries". ConfirmStripePaymentMethodUseCase is given
            // PaymentMethodStoreImpl over localStore.
            MainViewModel(
                this, cards, DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                ConfirmStripePaymentMethodUseCase(cards, PaymentMethodStoreImpl(localStore)), countries, CardBrandLookup(),
                { offered -> Logging.debug(logTag(), "The card form offers ${offered.size} countries") },
                SaveNewCreditCardUseCase(cards), DomainCardValidatorImpl(countries),
                AddCardDismissHandler(paymentNavigator), AddCardDismissAltHandler(paymentNavigator)
            )
        }
        // Keyed by the view model class. FragmentInjector reads this entry by name for the two
        // payment method list screens.
        viewModelFactories[CreditCardActionsViewModel::class.java] = Provider {
            // The card actions sheet, which would close itself, is not in the tree yet.
            CreditCardActionsViewModel(
                this, {}, paymentRepository(), DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this)))
            )
        }

        // Pair & Pay: the search for the driver's booking by its reference; choosing one opens a pairing intent, whose
        // code (sent to the driver) the next step checks; the paired booking becomes the current one, whose finalization
        // (its payment) books it, after which its ride tracking opens. The pickup sheet's banner (NavigateToPairPayAction) opens it with goToPairing.
        val pairingCoordinator = DestinationViewModelHolder(activityTracker)
        // A lambda, so each pairing factory builds its own data source over a new caller.
        val pairingSource = {
            PairingNetworkDataSource(NetworkCaller<PairingApi>(PairingApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())))
        }
        viewModelFactories[PairingInfoSelectionFragment::class.java] = Provider {
            val source = pairingSource()
            // The fetch use case and the view model share one source. The reference pattern spans
            // 1 to 140 characters of any kind, and a found booking goes to the coordinator's
            // goToCodeValidation.
            ZalveRaViewModel(
                this, DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                // A reference has at least one character.
                FetchPairingInfoUseCaseImpl(source, PatternCheckImpl(Regex("[\\s\\S]{1,140}"))), source,
                pairingCoordinator::goToCodeValidation, pairingCoordinator::onZalveRaDismissed
            )
        }
        viewModelFactories[PairingCodeValidationFragment::class.java] = Provider {
            val source = pairingSource()
            // The driver's codes have four digits (the code view model's length).
            val code = PatternCheckImpl(Regex("\\d{4}"))
            // Both back callbacks go to backToSearch, one as a bound reference and one as a
            // lambda.
            PairingCodeValidationViewModel(
                this, code, ResendPairingCodeUseCaseImpl(source),
                ValidatePairingInfoUseCaseImpl(source, code, IntentLoaderImpl(bookingLocalStore)),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                FinalizationHandler(pairingCoordinator), pairingCoordinator::backToSearch, { pairingCoordinator.backToSearch() }
            )
        }
        viewModelFactories[PairingFinalizationFragment::class.java] = Provider {
            val configuration = ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance())
            val bookings = BookingRemoteSourceImpl(bookingLocalStore)
            // The paired booking is requested and confirmed on the API's Pair & Pay calls.
            val pairedBookings = BookingRepositoryImpl(
                PairingCreateBookingNetworkDataSource(bookingApi), BookingNetworkDataSourceImpl(bookingApi),
                ManageBookingNetworkDataSource(bookingApi), PassengerLocationApiImpl(passengerLocationService),
                bookingLocalStore
            )
            // Confirms against the pairing repository, not against the shared bookingRepository.
            val confirmer = StandardConfirmBookingUseCase(bookings, pairedBookings, IntentLoaderImpl(bookingLocalStore))
            // Booking creation also uses pairedBookings, together with a new CurrentFareStore. The
            // payment row, the ride tracking and the dismissal go to the pairing coordinator.
            PairingFinalizationViewModelImpl(
                this, bookings,
                FetchPaymentMethodWithFallback(
                    configuration, SelectedPaymentMethodProviderImpl(localStore),
                    SelectedPaymentMethodFetcher(
                        bookings, SelectedPaymentMethodProviderImpl(localStore),
                        PaymentRepositoryImpl(NetworkCaller<PaymentApiService>(PaymentApiService::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())))
                    )
                ),
                SetCurrentBookingPaymentMethodUseCase(bookings, IntentLoaderImpl(bookingLocalStore), PaymentMethodStoreImpl(localStore)),
                CreateBookingUseCaseImpl(
                    bookings, BookingValidatorImpl(), bookingRequest(),
                    IntentLoaderImpl(bookingLocalStore), UpdateAndConfirmCurrentBookingUseCaseImpl(IntentLoaderImpl(bookingLocalStore), confirmer),
                    confirmer, pairedBookings, null, CurrentFareStore()
                ),
                pairingCoordinator::goToPaymentSelector, pairingCoordinator::goToElnoVia, pairingCoordinator::onDismissFinalization
            )
        }

        viewModelFactories[PickupAddressFragment::class.java] = Provider {
            val favourites = FavouritesNetworkDataSource(
                NetworkCaller<FavouritesApi>(FavouritesApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))
            )
            // One autocomplete repository over one favourites source is shared by the pickup view
            // model and by the address view model below.
            val addresses = AddressRepository(NetworkCaller<AutoCompleteApi>(AutoCompleteApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())), favourites)
            val configuration = ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance())
            // Used only for the add-favourite step.
            val settingsNavigator = SettingsNavigatorImpl(activityTracker, NavigationFlowLauncherAlt(ActivityFlowLauncher(this) { true }))
            // The address search, a favourite chip (the favourite's address becomes the destination, then the
            // coordinator's onFavSelectedFromPickup goes on to the offer) and delivery are the place-booking
            // coordinator's steps. The others open nothing yet: Pair & Pay (above), the ride rating
            // (goToRideRating); the map's step (showPickupMap) has no screen; nothing calls the sheet's
            // back, and its dismissal (app.di2.DismissAddressFromPickupAdapter) names no coordinator member.
            val saveDestination = SaveNotPlacedCurrentBookingDestinationAddressUseCase(BookingRemoteSourceImpl(bookingLocalStore), IntentLoaderImpl(bookingLocalStore))
            // Overwrites the field each time this factory runs, so the rating's RefreshRef and the
            // favourite action use the latest pickup view model. The favourite action reads the
            // field when a chip is tapped and runs in that view model's viewModelScope, so the
            // save is cancelled if that view model is cleared first. A favourite without an
            // address does nothing. The dismiss, back and map actions are no-ops.
            pickupViewModel = PickupViewModel(
                this, DismissCylaNiaUseCaseImpl(localStore),
                ShouldShowDeliveryChipUseCase(configuration, configuration),
                // The rating banner: the latest ride completed within a week and not rated yet.
                IsPairPayEnabledUseCaseImpl(configuration), requestCylaNia(localStore),
                addresses, CostRepositoryImpl(), NavigateToDeliveryAction { placeBookingCoordinator.goToDelivery() }, NavigateToDeliveryPartnerAction { UrlLauncherImpl(this).openUrl(it.url) },
                NavigateToFavouriteAction { favourite ->
                    favourite.address?.let { address ->
                        pickupViewModel.viewModelScope.launch { saveDestination.save(address); placeBookingCoordinator.onFavSelectedFromPickup() }
                    }
                },
                NavigateToAddressSearchAction { type -> placeBookingCoordinator.showAddressSearch(type, true) },
                DismissBottomSheetAction {}, NavigateBackAction {},
                NavigateToAddFavouriteAction { GoToCreateFavouriteFunction(settingsNavigator)(UiAction.CreateFavourite()) },
                NavigateToPairPayAction { pairingCoordinator.goToPairing() }, OpenUrlAction { UrlLauncherImpl(this).openUrl(it) }, NavigateToMapAction {}, NavigateToRatingAction { placeBookingCoordinator.goToRideRating(it) },
                FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this)), FirebaseRemoteConfig.getInstance()
            )
            // Wraps pickupViewModel together with an AddressViewModel whose three step callbacks
            // are no-ops and whose last argument is null.
            PickupAddressViewModel(
                this, pickupViewModel,
                AddressViewModel(
                    this, addresses,
                    LocalizedAddressLookup(AddressServiceImpl(NetworkCaller<AddressApi>(AddressApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())))),
                    BookingRemoteSourceImpl(bookingLocalStore), IntentLoaderImpl(bookingLocalStore),
                    DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))), configuration,
                    {}, {}, {}, null
                )
            )
        }

        // The pending ride tracking follows the current booking as the server tells it; its steps are the ride tracking coordinator's.
        viewModelFactories[PendingElnoViaFragment::class.java] = Provider {
            // Every ride tracking, tip and rating factory uses the two-argument
            // BookingRemoteSourceImpl, with bookingRepository. One instance is passed twice to the
            // view model.
            val bookings = BookingRemoteSourceImpl(bookingLocalStore, bookingRepository)
            // RequestCustomPushPromptUseCase needs an activity in front when the factory runs,
            // because of the !!. All of the view model's steps are elnoViaCoordinator's.
            PendingElnoViaViewModel(
                this, bookings, bookings, CancelBookingUseCaseImpl(bookingRepository),
                TrackElnoViaAnalyticsEventUseCaseImpl(bookingLocalStore, FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                ResourcePriceFormatter(this), BookingCancelledRef(elnoViaCoordinator), EndAlt2Ref(elnoViaCoordinator),
                ElnoViaStepUpdateRef(elnoViaCoordinator), NotificationsPermissionPromptRef2(elnoViaCoordinator),
                RequestCustomPushPromptUseCase(PermissionHandler(activityTracker.currentActivity!!), DeviceFeedbackSource()),
                GetBookingWaitingTypeUseCaseImpl(bookings), ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance()),
                ZalvoBexRef(elnoViaCoordinator), GoToRideRatingRef(elnoViaCoordinator), GoToDriverDetailsRef(elnoViaCoordinator)
            )
        }

        // The assigning-driver screen follows the current booking like the pending one: a change goes to the
        // coordinator's step update, its cancel (once confirmed) opens the cancellation reasons; the trip summary shows the
        // driver once the booking has one.
        viewModelFactories[ZalvoBexFragment::class.java] = Provider {
            val bookings = BookingRemoteSourceImpl(bookingLocalStore, bookingRepository)
            val configuration = ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance())
            // The driver is read from the current booking at call time. A Success with a driver
            // gives Success(driver); anything else, an empty store included, gives an Error
            // carrying "No driver sent to the booking yet". ShareLocationRepository works on
            // localStore.
            ZalvoBexViewModel(
                this, bookings, bookings, CancelBookingUseCaseImpl(bookingRepository), ResourcePriceFormatter(this),
                AssigningCancellationReasonsRef(elnoViaCoordinator), EndAssigningRef(elnoViaCoordinator), ElnoViaStepUpdateRef(elnoViaCoordinator),
                NotificationsPermissionPromptAltRef(elnoViaCoordinator),
                RequestCustomPushPromptUseCase(PermissionHandler(activityTracker.currentActivity!!), DeviceFeedbackSource()),
                FareFetcherUseCase {
                    (bookingLocalStore.getCurrentBooking() as? DataResult.Success)?.data?.driver?.let { DataResult.Success(it) }
                        ?: DataResult.Error(AppError("No driver sent to the booking yet"))
                },
                TrackElnoViaAnalyticsEventUseCaseImpl(bookingLocalStore, FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                FareEstimator(this, ResourcePriceFormatter(this), configuration), configuration, {}, ShareLocationRepository(localStore)
            )
        }

        // The driver details follow the booking a driver has taken like the other ride tracking screens; a change goes to
        // the coordinator's step update, its cancel (once confirmed) opens the cancellation reasons, its call dials the driver,
        // its share sends the ride's link through the share sheet.
        viewModelFactories[DriverDetailsFragment::class.java] = Provider {
            val bookings = BookingRemoteSourceImpl(bookingLocalStore, bookingRepository)
            // DriverDetailsFragment runs a BookingTipViewModel. Its fleet lookup builds the offers
            // caller again for the current booking's addresses.
            BookingTipViewModel(
                this, bookings, bookings, CancelBookingUseCaseImpl(bookingRepository), ResourcePriceFormatter(this),
                GoToNotificationsPermissionPromptAdapter(elnoViaCoordinator),
                RequestCustomPushPromptUseCase(PermissionHandler(activityTracker.currentActivity!!), DeviceFeedbackSource()),
                CancellationReasonsFunction(elnoViaCoordinator), EndAlt2Ref(elnoViaCoordinator), UpdateElnoViaStepAdapter(elnoViaCoordinator),
                TrackElnoViaAnalyticsEventUseCaseImpl(bookingLocalStore, FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                CallDriverHandler(elnoViaCoordinator), ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance()),
                GoToSetTipRef(elnoViaCoordinator),
                FleetRepositoryImpl(
                    CurrentBookingAddressesUseCase(bookings),
                    OfferNetworkDataSource(NetworkCaller<OfferApi>(OfferApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())))
                ),
                GoToShareAdapter(elnoViaCoordinator)
            )
        }

        // The tip sheet over the ride tracking: the current booking's tip, set on the server within the tip limits,
        // after which the coordinator closes the sheet.
        viewModelFactories[SetTipBookingBottomSheetFragment::class.java] = Provider {
            val bookings = BookingRemoteSourceImpl(bookingLocalStore, bookingRepository)
            // One AmountLimits instance is shared by the percentage and the currency tip updates
            // and by the view model, so all three use the same limits.
            val limits = AmountLimits(this)
            SetTipBookingViewModel(
                this, FetchBookingTipUseCaseImpl(bookings), UpdateBookingPercentageTipUseCase(limits, bookingRepository, bookings),
                UpdateBookingCurrencyTipUseCase(limits, bookingRepository, bookings), ComposeUtils(), ErrorMapper(), limits,
                TrackElnoViaAnalyticsEventUseCaseImpl(bookingLocalStore, FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance()), SetTipDismissedHandler(elnoViaCoordinator)
            )
        }

        // A placed booking's payment authorization: it follows the booking on the server, has the payment provider confirm
        // the payment, then confirms the booking, after which the place-booking coordinator opens its ride tracking.
        viewModelFactories[BookingPaymentAuthorizationFragment::class.java] = Provider {
            val configuration = ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance())
            val bookings = BookingRemoteSourceImpl(bookingLocalStore, bookingRepository)
            val cards = app.payment4.PaymentRepositoryImpl(
                configuration,
                BookingUpdateApi(NetworkCaller<PaymentApiService>(PaymentApiService::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))),
                GooglePaymentRepositoryImpl(configuration, GooglePayDataSource(activityTracker, true), StripeConfig(activityTracker)),
                StripeGateway(StripeConfig(activityTracker))
            )
            // Both confirmers and the payment confirmation act on bookingRepository and on the
            // shared bookingLocalStore. The confirmed step and the three back steps are
            // placeBookingCoordinator's.
            BookingPaymentAuthorizationViewModel(
                this, StandardConfirmBookingUseCase(bookings, bookingRepository, IntentLoaderImpl(bookingLocalStore)),
                PaymentConfirmBookingUseCase(bookings, bookingRepository, IntentLoaderImpl(bookingLocalStore)),
                ConfirmPaymentUseCaseImpl(cards, bookingLocalStore), bookings,
                PaymentAuthorizationConfirmedRef(placeBookingCoordinator), BackFromPaymentAuthorizationRef(placeBookingCoordinator),
                BackFromPaymentAuthorizationBookingRef(placeBookingCoordinator), BackFromPaymentAuthorizationRef2(placeBookingCoordinator),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this)))
            )
        }

        // The driver-not-found screen asks the server for its booking once; its later booking goes through the ride
        // tracking coordinator's date and time pickers.
        viewModelFactories[DriverNotFoundFragment::class.java] = Provider {
            val bookings = BookingRemoteSourceImpl(bookingLocalStore, bookingRepository)
            // The range for a later booking comes from MaxBookingDateUseCaseImpl over the
            // two-argument source. EmptyStringCallback is passed as an object value, and the push
            // prompt needs an activity in front, because of the !!.
            DriverNotFoundViewModel(
                this, IntentLoaderImpl(bookingLocalStore), MaxBookingDateUseCaseImpl(bookings), DatePickerAltRef(elnoViaCoordinator),
                TimePickerAlt2Ref(elnoViaCoordinator),
                TrackElnoViaAnalyticsEventUseCaseImpl(bookingLocalStore, FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                EndTertiaryAdapter(elnoViaCoordinator), DriverNotFoundViewModelCoroutine(), bookings, bookings,
                CancelBookingUseCaseImpl(bookingRepository), EmptyStringCallback, ResourcePriceFormatter(this),
                NotificationsPermissionPromptRef(elnoViaCoordinator),
                RequestCustomPushPromptUseCase(PermissionHandler(activityTracker.currentActivity!!), DeviceFeedbackSource()),
                ReschedulingRef(elnoViaCoordinator), ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance())
            )
        }

        // The reasons sheet after a cancel on the assigning-driver screen: the server's reasons; the one chosen goes to
        // the cancelled booking, then (or when the sheet is dismissed) the ride tracking ends.
        viewModelFactories[ZalvoBexCancellationReasonListBottomSheetFragment::class.java] = Provider {
            val cancellations = NetworkCaller<CancellationApi>(CancellationApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))
            // The list and the submission share one cancellation caller, and the submitter reads
            // the booking through bookingLocalStore.
            ZalvoBexCancellationReasonListViewModel(
                this, EndAdapter(elnoViaCoordinator), GoToZalvoBexCustomCancellationReasonAdapter(elnoViaCoordinator), ReasonsRepository(cancellations),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))), ReasonSubmitter(cancellations, bookingLocalStore)
            )
        }

        // Its "Other": the passenger's own words go to the cancelled booking (the current one until the ride tracking
        // ends); a reason over 300 characters can't be sent.
        viewModelFactories[ZalvoBexCustomCancellationReasonBottomSheetFragment::class.java] = Provider {
            val cancellations = NetworkCaller<CancellationApi>(CancellationApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))
            // Same 0-to-300 pattern and same reasonId rule as the history's custom reason: the id
            // is taken once, when the view model is made.
            ZalvoBexCustomCancellationReasonViewModel(
                this, EndSecondaryAdapter(elnoViaCoordinator), PatternCheckImpl(Regex("[\\s\\S]{0,300}")),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))), cancellations.service
            ).apply { reasonId = (bookingLocalStore.getCurrentBooking() as? DataResult.Success)?.data?.id }
        }

        // The driver details' reasons sheet and its "Other", as the assigning-driver screen's.
        viewModelFactories[DriverDetailsCancellationReasonListBottomSheetFragment::class.java] = Provider {
            val cancellations = NetworkCaller<CancellationApi>(CancellationApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))
            // Like the assigning screen's list, plus a BookingRemoteSourceImpl over
            // bookingLocalStore. "Other" goes through CustomCancellationReasonHandler.
            DriverDetailsCancellationReasonListViewModel(
                this, EndAdapter(elnoViaCoordinator), ReasonsRepository(cancellations), ReasonSubmitter(cancellations, bookingLocalStore),
                CustomCancellationReasonHandler(elnoViaCoordinator), BookingRemoteSourceImpl(bookingLocalStore),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this)))
            )
        }
        viewModelFactories[DriverDetailsCustomCancellationReasonBottomSheetFragment::class.java] = Provider {
            val cancellations = NetworkCaller<CancellationApi>(CancellationApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))
            // Same pattern and reasonId rule as the other custom reason sheets, plus a source over
            // bookingLocalStore.
            DriverDetailsCustomCancellationReasonViewModel(
                this, EndSecondaryAdapter(elnoViaCoordinator), PatternCheckImpl(Regex("[\\s\\S]{0,300}")), BookingRemoteSourceImpl(bookingLocalStore),
                DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))), cancellations.service
            ).apply { reasonId = (bookingLocalStore.getCurrentBooking() as? DataResult.Success)?.data?.id }
        }

        // The push permission prompt that the pending ride tracking opens; the coordinator closes it.
        viewModelFactories[PushPermissionFragment::class.java] = Provider {
            // One PermissionHandler over the activity in front is shared by the requester and the
            // view model. The !! throws if no activity is in front.
            val permissions = PermissionHandler(activityTracker.currentActivity!!)
            DefaultPushPermissionViewModel(
                this, NotificationPermissionRequester(permissions), permissions,
                TrackElnoViaAnalyticsEventUseCaseImpl(bookingLocalStore, FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))),
                DismissNotificationsPermissionPromptAdapter(elnoViaCoordinator), GoToNotificationSettingsAdapter(elnoViaCoordinator)
            )
        }

        // The rating's pieces, shared by the finished ride's rating, the rating of a booking by its id and the store prompt.
        val createBookingRating = CreateBookingRatingUseCaseImpl(
            RatingRepositoryImpl(NetworkCaller<RatingApi>(RatingApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))),
            LocalStringListProvider(localStore, "RATED_BOOKING_IDS")
        )
        // The validator, the prompt repository and the feedback fetcher are each made once and
        // shared by the three rating factories below.
        val ratingValidator = RatingValidatorImpl()
        // The prompt repository keeps its state in localStore and reads the app version through
        // AppVersionProvider.
        val ratingPromptRepository = RatingPromptRepositoryImpl(localStore, AppVersionProvider(AppConfig(this)))
        val ratingFeedbackFetcher = RatingFeedbackFetcherImpl(FeedbackRepositoryImpl(NetworkCaller<FeedbackApi>(FeedbackApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))))

        // The finished ride's rating (the coordinator's goToRideRating, from the pending ride tracking): the current
        // booking's stars, comment and feedback go to the API; the ride tracking then ends.
        viewModelFactories[ElnoViaRatingFragment::class.java] = Provider {
            // Shares createBookingRating, whose list is keyed "RATED_BOOKING_IDS". That is the
            // same key requestCylaNia's BookingIdListRule is given, so both work on one stored
            // list.
            ElnoViaRatingViewModel(
                this,
                createBookingRating, ratingValidator, ratingPromptRepository, ratingFeedbackFetcher,
                // The rated booking is recorded as seen, so the pickup sheet offers no rating of it.
                requestCylaNia(localStore),
                EndTripResultHandler(elnoViaCoordinator), EndTripAsyncHandler(elnoViaCoordinator), GoToStoreRatingPromptRef(elnoViaCoordinator),
                BookingRemoteSourceImpl(bookingLocalStore, bookingRepository),
                TrackElnoViaAnalyticsEventUseCaseImpl(bookingLocalStore, FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this)))
            )
        }

        // The rating of a booking by its id (the pickup sheet's rating banner, the place-booking coordinator's
        // goToRideRating): the booking from the server, then as the finished ride's rating; once sent, the rating closes
        // and the pickup sheet refreshes.
        viewModelFactories[BookingRatingFragment::class.java] = Provider {
            // RefreshRef(pickupViewModel) reads the field when this factory runs. If the pickup
            // sheet's factory has not run yet in this process, the lateinit read throws
            // UninitializedPropertyAccessException. The booking comes from HistoryDataSource over
            // a new caller.
            BookingRatingViewModel(
                this,
                createBookingRating, ratingValidator, ratingPromptRepository, ratingFeedbackFetcher,
                requestCylaNia(localStore), RatingDismissedRef(placeBookingCoordinator), RefreshRef(pickupViewModel), StoreRatingPromptHandler(placeBookingCoordinator),
                HistoryDataSource(NetworkCaller<BookingApi>(BookingApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))),
                TrackElnoViaAnalyticsEventUseCaseImpl(bookingLocalStore, FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this)))
            )
        }

        // The store rating prompt that a good rating opens; yes goes to the app's store page.
        viewModelFactories[BookingPlayStoreRatingDialogFragment::class.java] = Provider {
            // Shares ratingPromptRepository with the two ratings, so all three act on the same
            // prompt state in localStore.
            PlayStoreRatingViewModel(
                this, ratingPromptRepository, GoToStoreAdapter(elnoViaCoordinator),
                TrackElnoViaAnalyticsEventUseCaseImpl(bookingLocalStore, FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this)))
            )
        }

        // The screen after the ride (the coordinator's goToDalleLorTrip): the finished ride's summary and a tip for its
        // driver, paid on the server with the ride's card; leaving it ends the ride tracking.
        viewModelFactories[DalleLorTripFragment::class.java] = Provider {
            val configuration = ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance())
            // The tip payment builds GooglePaymentRepositoryImpl twice, once inside the card
            // repository and once on its own. The tip options come from the current booking and
            // DefaultTipOptionsSource, and leaving goes through EndAdapter.
            DalleLorTripViewModel(
                this, BookingRemoteSourceImpl(bookingLocalStore), bookingRepository, configuration,
                ProcessTipPaymentUseCaseImpl(
                    bookingRepository,
                    app.payment4.PaymentRepositoryImpl(
                        configuration,
                        BookingUpdateApi(NetworkCaller<PaymentApiService>(PaymentApiService::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))),
                        GooglePaymentRepositoryImpl(configuration, GooglePayDataSource(activityTracker, true), StripeConfig(activityTracker)),
                        StripeGateway(StripeConfig(activityTracker))
                    ),
                    GooglePaymentRepositoryImpl(configuration, GooglePayDataSource(activityTracker, true), StripeConfig(activityTracker))
                ),
                ResourcePriceFormatter(this), PaymentMethodFormatterImpl(activityTracker), FareEstimator(this, ResourcePriceFormatter(this), configuration),
                FetchElnoViaTipValuesUseCase(BookingRemoteSourceImpl(bookingLocalStore), DefaultTipOptionsSource()),
                ActivityFlowLauncher(this) { true }, EndAdapter(elnoViaCoordinator)
            )
        }
        // Its custom tip dialog (the screen's viewModel()): the currency of the settings before the amount typed.
        viewModelFactories[CustomTipInputDialogViewModel::class.java] = Provider {
            // Keyed by the view model class. FragmentInjector hands this entry to
            // DalleLorTripFragment as its composeViewModelFactory.
            CustomTipInputDialogViewModel(ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance()))
        }

        // The home screen hands its view model's actions to the ride tracking coordinator.
        registerActivityLifecycleCallbacks(ScreenInjector(elnoViaCoordinator))
    }

    /**
     * Fills a screen's @Inject view model factory. Activity.onCreate tells the callbacks before it
     * returns, so the factory is there when BaseActivity.onCreate first reads the view model.
     */
    private inner class ScreenInjector(private val elnoViaCoordinator: ActionHandler) : ActivityLifecycleCallbacks {
        /**
         * Runs inside each activity's onCreate. First come the fragment callbacks, registered
         * recursively so that fragments in nav hosts and other child managers are covered. Then
         * come BookingActivity's action handler and onboarding check, and only after those the
         * factory lookup. A MenuBaseActivity also gets its menu view model from its own store, the
         * same instance across recreations while that store is kept.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            (activity as? FragmentActivity)?.supportFragmentManager
                ?.registerFragmentLifecycleCallbacks(FragmentInjector(), true)
            (activity as? BookingActivity)?.actionHandler = elnoViaCoordinator
            // A start of the home screen sends a signed-in passenger not onboarded yet to the onboarding.
            if (activity is BookingActivity && savedInstanceState == null) activity.lifecycleScope.launch {
                // Runs in the activity's lifecycleScope, so it is cancelled if the home screen is
                // destroyed before checkStatus returns. It is skipped when savedInstanceState is
                // present, so a recreated home screen is not checked again.
                if (onboardingStatusChecker.checkStatus() is OnboardingStatus.Required) {
                    // Launched from the home screen itself, with a flag lambda of false where the
                    // Application-context launchers pass true.
                    ActivityFlowLauncher(activity) { false }.launch(NavigationFlows.onboardingActivity, null)
                }
            }
            // Looked up by the exact runtime class, so a subclass of a registered screen gets no
            // factory. An activity without an entry returns here, after the fragment callbacks and
            // the home screen steps above have already run.
            val factory = viewModelFactories[activity.javaClass] ?: return
            (activity as? BaseActivity<BaseViewModel>)?.viewModelFactory = factory as Provider<BaseViewModel>
            // A screen with the menu gets the menu's view model too, before it sets its content.
            (activity as? MenuBaseActivity<*>)?.menuViewModel = ViewModelProvider(
                activity, viewModelFactories[MenuViewModel::class.java]!!
            )[MenuViewModel::class.java]
        }

        /**
         * The remaining callbacks are required by the interface and do nothing.
         */
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** Fills a bottom sheet's @Inject view model factory before the sheet is attached. */
    private inner class FragmentInjector : FragmentManager.FragmentLifecycleCallbacks() {
        /**
         * Runs before each fragment attaches, at any depth under the activity. It returns early
         * when the fragment's class has no entry of its own, so the extra factories below
         * (compose, credit card actions, favourite actions, booking) reach only fragments that
         * have one. A fragment matching several of the types gets each matching setter. The
         * generic casts check only the raw type, not the type of view model the factory builds.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
            val factory = viewModelFactories[f.javaClass] ?: return
            (f as? BaseBottomSheet<BaseViewModel>)?.viewModelFactory = factory as Provider<BaseViewModel>
            (f as? BaseFragment<BaseViewModel>)?.viewModelFactory = factory as Provider<BaseViewModel>
            (f as? DalleLorTripFragment)?.composeViewModelFactory = viewModelFactories[CustomTipInputDialogViewModel::class.java]
            (f as? BaseScreenFragment<BaseViewModel>)?.viewModelFactory = factory as Provider<BaseViewModel>
            (f as? UserPaymentMethodListFragment)?.creditCardActionsViewModelFactory =
                viewModelFactories[CreditCardActionsViewModel::class.java] as Provider<CreditCardActionsViewModel>
            (f as? BaseBottomSheetFragment<BaseViewModel>)?.viewModelFactory = factory as Provider<BaseViewModel>
            (f as? OfferPaymentMethodListBottomSheetFragment)?.creditCardActionsViewModelFactory =
                viewModelFactories[CreditCardActionsViewModel::class.java] as Provider<CreditCardActionsViewModel>
            (f as? SharedViewModelActivity<*>)?.sharedViewModelFactory = viewModelFactories[BookingActivity::class.java] as Provider<BookingViewModel>
            (f as? OfferBaseFragment<*>)?.viewModelFactory = factory
            (f as? OfferBaseFragment<*>)?.mapViewModelFactory = viewModelFactories[BookingActivity::class.java] as Provider<BookingViewModel>
            // With by lazy, the activity-scoped lookup runs at most once, and only if a setter
            // below is reached. For a?.x = y, Kotlin skips evaluating y when a is null, so other
            // fragments never create a FavouriteActionsViewModel.
            val favouriteActions by lazy {
                // Scoped to the host activity, so the pickup sheet and the address searches of one
                // activity share one favourite actions view model, stored under the default key of
                // its class.
                ViewModelProvider(f.requireActivity(), viewModelFactories[FavouriteActionsBottomSheetFragment::class.java]!!)[FavouriteActionsViewModel::class.java]
            }
            (f as? BaseAddressFragment<*>)?.favouriteActionsViewModel = favouriteActions
            (f as? PickupAddressFragment)?.favouriteActionsViewModel = favouriteActions
            (f as? SearchDeliveryPickupAddressFragment)?.favouriteActionsViewModel = favouriteActions
            (f as? SearchDeliveryDestinationAddressFragment)?.favouriteActionsViewModel = favouriteActions
            (f as? SearchHistoryEditPrebookingDestinationAddressFragment)?.favouriteActionsViewModel = favouriteActions
            (f as? SearchHistoryEditPrebookingPickupAddressFragment)?.favouriteActionsViewModelFactory =
                viewModelFactories[FavouriteActionsBottomSheetFragment::class.java] as Provider<FavouriteActionsViewModel>
            (f as? BaseEditPrebookingFragment<BookingDetailsViewModel>)?.viewModelFactory = factory as Provider<BookingDetailsViewModel>
        }
    }

    /** The latest ride completed within a week that the passenger has not rated (the pickup sheet's rating banner). */
    private fun requestCylaNia(localStore: PreferencesLocalStore) = RequestCylaNiaUseCaseImpl(
        localStore,
        FetchCylaNiaUseCaseImpl(
            BookingListRepositoryImpl(NetworkCaller<BookingApi>(BookingApi::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))),
            BookingIdListRule(LocalStringListProvider(localStore, "RATED_BOOKING_IDS"))
        )
    )
}
