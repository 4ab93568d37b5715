/*
 * Backs the pickup bottom sheet, keeping the favourites list and the delivery, pair pay and rating
 * banner states in LiveData that the UI observes. On each resume, onResumed logs a screen view,
 * reloads favourites and starts one banner job on the IO dispatcher that resolves the delivery,
 * pair pay and rating banners in that order; a later resume cancels the previous favourites and
 * banner jobs first. Click handlers are built here as lambdas that call the navigation functions
 * held as fields. The rating banner's handlers come from BannerTapHandler and BannerActionInvoker,
 * which call back into this view model's public fields.
 */
package app.pickup

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import analytics.FirebaseAnalyticsTracker
import app.analytics.events.DeliveryBannerShownEvent
import app.analytics.events.DeliveryPartnerBannerShownEvent
import app.analytics.events.PairPayBannerShownEvent
import app.analytics.events.PickupScreenViewedEvent
import app.banner.BannerContent
import app.banner.BannerState
import app.banner.IconBannerContent
import app.banner.ImageBannerContent
import app.banner.RatingBannerState
import booking.Booking2
import app.bottomsheet.BottomSheetMode
import app.network.Event
import app.network.safeLet
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.cost.CostRepository
import app.cost.CostRepositoryImpl
import app.fetch.Fetcher
import app.model2.DeliveryOption
import config.DomainUrlConfiguration
import app.extensions.getString
import address.autocomplete.AutoCompleteItem
import address.autocomplete.AutoCompleteDataSource
import app.address.AddressRepository
import app.favourites.mapper.FavouriteUiMapper
import app.favourites.ui.FavouriteUiModel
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
import app.pairpay.IsPairPayEnabledUseCaseImpl
import app.rating.dismiss.DismissCylaNiaUseCase
import app.rating.dismiss.DismissCylaNiaUseCaseImpl
import result.DataResult
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import geo.GeoCoordinates
import com.belronex.core.presentation.AddressFieldType
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.trackEvent
import com.belronex.passengerapp.presentation.base.trackSuspend
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel powering the pickup bottom sheet.
 *
 * Manages favourites, the unrated booking banner, the delivery banner,
 * the pair pay banner and analytics tracking.
 */
class PickupViewModel(
    application: Application,
    dismissCylaNiaUseCase: DismissCylaNiaUseCaseImpl,
    getDeliveryOptionUseCase: Fetcher<DeliveryOption>,
    isPairPayEnabledUseCase: IsPairPayEnabledUseCaseImpl,
    requestCylaNiaUseCase: Fetcher<Booking2>,
    downloadFavouritesUseCase: AddressRepository,
    costRepositoryImpl: CostRepositoryImpl,
    navigateToDeliveryAction: NavigateToDeliveryAction,
    navigateToDeliveryPartnerAction: NavigateToDeliveryPartnerAction,
    navigateToFavouriteAction: NavigateToFavouriteAction,
    navigateToAddressSearchAction: NavigateToAddressSearchAction,
    dismissBottomSheetAction: DismissBottomSheetAction,
    navigateBackAction: NavigateBackAction,
    navigateToAddFavouriteAction: NavigateToAddFavouriteAction,
    navigateToPairPayAction: NavigateToPairPayAction,
    openUrlAction: OpenUrlAction,
    navigateToMapAction: NavigateToMapAction,
    navigateToRatingAction: NavigateToRatingAction,
    analyticsTracker: FirebaseAnalyticsTracker,
    val remoteConfig: FirebaseRemoteConfig
) : BaseViewModel(application) {

    /**
     * The constructor takes concrete implementations and stores them under interface or function
     * types; the helper classes in this package reach dismissCylaNia, analytics and
     * navigateToRating through these public fields.
     */
    val dismissCylaNia: DismissCylaNiaUseCase = dismissCylaNiaUseCase
    val getDeliveryOption: Fetcher<DeliveryOption> = getDeliveryOptionUseCase
    val isPairPayEnabled: Fetcher<Boolean> = isPairPayEnabledUseCase
    val requestCylaNia: Fetcher<Booking2> = requestCylaNiaUseCase
    val downloadFavourites: AutoCompleteDataSource = downloadFavouritesUseCase
    val costRepository: CostRepository = costRepositoryImpl
    /**
     * Navigation actions are held as function values; the suspending ones can only be called from
     * a coroutine, which is why click lambdas below launch one.
     */
    val navigateToDelivery: suspend () -> Unit = navigateToDeliveryAction
    val navigateToDeliveryPartner: (DomainUrlConfiguration) -> Unit = navigateToDeliveryPartnerAction
    val navigateToFavourite: (DomainFavourite) -> Unit = navigateToFavouriteAction
    val navigateToAddressSearch: suspend (AddressFieldType) -> Unit = navigateToAddressSearchAction
    val dismissBottomSheet: suspend () -> Unit = dismissBottomSheetAction
    val navigateBack: () -> Unit = navigateBackAction
    val navigateToAddFavourite: suspend () -> Unit = navigateToAddFavouriteAction
    val navigateToPairPay: suspend () -> Unit = navigateToPairPayAction
    val openUrl: (String) -> Unit = openUrlAction
    val navigateToMap: suspend () -> Unit = navigateToMapAction
    val navigateToRating: (String?) -> Unit = navigateToRatingAction
    val analytics: AnalyticsTracker = analyticsTracker

    /**
     * Handles of the running banner and favourites jobs, kept so the next start can cancel the
     * previous run first.
     */
    private var bannerJob: Job? = null
    private var favouritesJob: Job? = null
    /**
     * Not assigned in this class; onResumed reads it together with currentBooking to decide
     * whether to open the map.
     */
    var bottomSheetMode: BottomSheetMode? = null
    /**
     * Raw favourites list, guarded by synchronizing on the list itself in both findFavourite and
     * refreshFavourites.
     */
    val favourites = ArrayList<AutoCompleteItem>()
    var currentBooking: Booking2? = null
    val events = MutableLiveData<Event<PickupEvent>>()
    /**
     * Banner states are posted from IO coroutines with postValue; a null value means the banner is
     * hidden.
     */
    val cylaNiaBanner = MutableLiveData<RatingBannerState>()
    val deliveryBanner = MutableLiveData<BannerState>()
    val pairPayBanner = MutableLiveData<BannerState>()
    val favouriteItems = MutableLiveData<List<FavouriteUiModel>>()
    /** The pickup address and point that the sheet sets, for the home screen's booking. */
    val addressState = MutableLiveData<DomainAddress?>()
    val locationState = MutableLiveData<GeoCoordinates?>()

    /**
     * Finds a favourite by ID in the current list.
     */
    fun findFavourite(id: String): AutoCompleteItem? {
        // Searches while holding the list's lock so it never sees a concurrent refresh half done;
        // returns the first match, or null when none matches.
        return synchronized(favourites) { favourites.find { it.id == id } }
    }

    /**
     * Reloads the favourites in the background.
     */
    fun refreshFavourites() {
        // Cancels a refresh still running so an older request does not overwrite the list after a
        // newer one starts.
        favouritesJob?.cancel()
        favouritesJob = viewModelScope.launch(Dispatchers.IO) {
            // Asks the data source for suggestions with an empty query; an error result leaves the
            // current list and UI items unchanged.
            val result = downloadFavourites.fetchSuggestions(true, "")
            if (result is DataResult.Success) {
                // Cleared and refilled on the IO thread under the list's lock, so readers on other
                // threads never see an empty or partial list.
                synchronized(favourites) {
                    favourites.clear()
                    favourites.addAll(result.data.items)
                }
                // Maps each item to a UI model, dropping items the mapper returns null for; the
                // favourite click calls navigation directly, while the address search and add
                // clicks launch coroutines for their suspending actions.
                favouriteItems.postValue(result.data.items.mapNotNull { item ->
                    FavouriteUiMapper.map(
                        getApplication<Application>(),
                        item,
                        { favourite -> navigateToFavourite(favourite) },
                        { fieldType -> viewModelScope.launch { navigateToAddressSearch(fieldType) } },
                        { viewModelScope.launch { navigateToAddFavourite() } }
                    )
                })
            }
        }
    }

    /**
     * Called when the screen resumes. Tracks the screen, refreshes favourites
     * and resolves the banners.
     */
    override fun onResumed() {
        trackSuspend(this, analytics, PickupScreenViewedEvent)
        refreshFavourites()
        // Cancels the earlier resume's banner run before a fresh one starts, so banners are
        // resolved from the latest resume.
        bannerJob?.cancel()
        bannerJob = viewModelScope.launch(Dispatchers.IO) {
            resolveOtherBanners()
        }
        // Opens the map only when there is no current booking and the sheet is in Pickup mode; for
        // example, Pickup mode with a null booking opens the map, while any other mode does
        // nothing.
        if (currentBooking == null && bottomSheetMode == BottomSheetMode.Pickup) {
            viewModelScope.launch(Dispatchers.Main) {
                navigateToMap()
            }
        }
    }

    /**
     * Asks for the bottom sheet to be dismissed.
     */
    override fun requestDismiss() {
        // Launched in the view model scope, so the dismiss is cancelled if the view model is
        // cleared before it runs.
        viewModelScope.launch(Dispatchers.IO) {
            dismissBottomSheet()
        }
    }

    /**
     * Resolves the delivery, pair pay and unrated booking banners.
     */
    private suspend fun resolveOtherBanners() {
        // Runs in sequence, so a slow delivery fetch delays the pair pay and rating banners; each
        // step posts its own LiveData.
        resolveDeliveryBanner()
        resolvePairPayBanner()
        // The banner job already runs on IO, so withContext only suspends until the rating state
        // is ready, then posts it, with null hiding the banner.
        cylaNiaBanner.postValue(withContext(Dispatchers.IO, ResolveOtherBannersCoroutine(this)))
    }

    /**
     * Builds the banner for the unrated booking, if there is one with a pickup time.
     */
    internal suspend fun resolveRatingBannerIfNecessary(): RatingBannerState? {
        // Any fetch error becomes a null booking, which leads to no banner.
        val booking = when (val result = requestCylaNia.fetch()) {
            is DataResult.Success -> result.data
            is DataResult.Error -> null
        }
        // The booking and its date go to safeLet, whose lambda receives them as cylaNia and
        // pickupTime; the tap handler and dismiss action each keep the booking for its ID.
        return safeLet(booking, booking?.date) { cylaNia, pickupTime ->
            RatingBannerState(
                pickupTime,
                BannerTapHandler(this, cylaNia),
                BannerActionInvoker(this, cylaNia)
            )
        }
    }

    /**
     * Resolves the delivery banner; partners with a logo show it instead of the icon.
     */
    private suspend fun resolveDeliveryBanner() {
        // A failed fetch hides the banner and returns before any analytics event is tracked.
        val option = when (val result = getDeliveryOption.fetch()) {
            is DataResult.Success -> result.data
            is DataResult.Error -> {
                deliveryBanner.postValue(null)
                return
            }
        }
        // Built up front because it serves both as the content when the partner has no logo and as
        // the replacement content posted from the image callback.
        val deliveryIcon = IconBannerContent(
            getString(R.string.delivery_banner_label_accessibility),
            R.drawable.ic_shopping_bag
        )
        when (option) {
            is DeliveryOption.PartnerDelivery -> {
                trackEvent(analytics, DeliveryPartnerBannerShownEvent)
                val logoUrl = option.urlConfig.iconUrl
                // For example, a blank or null iconUrl gives the icon content, while a non-blank
                // one gives image content loaded from that URL.
                val content: BannerContent = if (!logoUrl.isNullOrBlank()) {
                    ImageBannerContent(
                        getString(R.string.delivery_banner_label_accessibility),
                        logoUrl,
                        {
                            // This callback swaps the banner to the icon content while keeping the
                            // partner click; its second BannerState argument is left at its
                            // default.
                            deliveryBanner.postValue(
                                BannerState(deliveryIcon, onClick = { navigateToDeliveryPartner(option.urlConfig) })
                            )
                        }
                    )
                } else {
                    deliveryIcon
                }
                // The second argument is true exactly when the image content was chosen, because
                // it tests the same iconUrl.
                deliveryBanner.postValue(
                    BannerState(
                        content,
                        !option.urlConfig.iconUrl.isNullOrBlank(),
                        { navigateToDeliveryPartner(option.urlConfig) }
                    )
                )
            }
            // With no partner, the banner shows the icon and its click launches the suspending
            // delivery navigation.
            DeliveryOption.Empty -> {
                trackEvent(analytics, DeliveryBannerShownEvent)
                deliveryBanner.postValue(
                    BannerState(deliveryIcon, onClick = { viewModelScope.launch { navigateToDelivery() } })
                )
            }
        }
    }

    /**
     * Resolves the pair pay banner.
     */
    private suspend fun resolvePairPayBanner() {
        val result = isPairPayEnabled.fetch()
        // An error, or a success with false, hides the banner; only a true result shows it and
        // tracks the shown event.
        if (result !is DataResult.Success || !result.data) {
            pairPayBanner.postValue(null)
            return
        }
        trackEvent(analytics, PairPayBannerShownEvent)
        pairPayBanner.postValue(
            BannerState(
                IconBannerContent(getString(R.string.pair_pay_banner_label_accessibility), R.drawable.ic_map),
                onClick = { viewModelScope.launch { navigateToPairPay() } }
            )
        )
    }

}
