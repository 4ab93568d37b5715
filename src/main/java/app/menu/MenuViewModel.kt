/*
 * Holds the menu screen's state: the toolbar, menu items, loading flag, banner and one-off
 * navigation events live in LiveData, and the live location sheet lives in a StateFlow. Click
 * handlers in this package reach the navigator, analytics and that flow through the public fields.
 * loadMenu fills the toolbar with the user's name. initAccessibilityMenuItem posts the banner and
 * rebuilds the items in a single load job. Each rebuild cancels and waits for the previous job, so
 * two rebuilds never interleave.
 */
package app.menu

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvents
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.TrackAnalyticsEventUseCase
import configuration.ConfigurationRepository
import app.deliveryorder.model.BannerContent
import app.deliveryorder.model.BookingBanner
import app.deliveryorder.model.ToolbarModel
import app.deliveryorder.model.ModelInfo
import app.dialog2.DialogEventBase
import app.network.Event
import app.fetch.Fetcher
import app.menu2.MenuItemModel
import promocode.ShouldShowPromoCodeUseCase
import resources.StringResources
import support.SupportActions
import support.SupportActionsContract
import app.ui.components.IconModel
import zenrovio.ZenroVioUseCase
import zenrovio.ZenroVioUseCaseImpl
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import result.DataResult

class MenuViewModel(
    application: Application,
    navigator: SupportActions,
    locationSharing: ZenroVioUseCaseImpl,
    useCase: DelegatingAnalyticsEventUseCase,
    couponsRepository: ShouldShowPromoCodeUseCase,
    val featureRepository: ConfigurationRepository,
): BaseViewModel(application) {
    /**
     * The constructor arguments are exposed under their interface types, which the action classes
     * in this package use.
     */
    val navigator: SupportActionsContract = navigator
    val locationSharing: ZenroVioUseCase = locationSharing
    val useCase: TrackAnalyticsEventUseCase = useCase
    val couponsRepository: Fetcher<Boolean> = couponsRepository
    /**
     * Holds only the latest menu load, so the next load can cancel and join it.
     */
    private var loadJob: Job? = null
    /**
     * Filled in order: coupons, tips, then drive with us. Only the load job writes it, and
     * observers get a copy from toList.
     */
    private val menuItems = ArrayList<MenuItemModel>()
    val navigationEventLiveData: MutableLiveData<Event<MenuEvent>> = MutableLiveData()
    val menuItemsLiveData = MutableLiveData<List<MenuItemModel>>()
    val loadingState = MutableLiveData<Boolean>()
    val userLiveData = MutableLiveData<ModelInfo>()
    val toolbarLiveData = MutableLiveData<ToolbarModel>()
    /**
     * Carries no data and only signals that userLiveData changed. As a MediatorLiveData, it
     * observes its source only while it has active observers.
     */
    val menuHeaderLiveData = MediatorLiveData<Unit>()
    val accessibilityLiveData = MutableLiveData<BookingBanner>()
    /** Dialogs for the screen that shows the menu, each shown once. */
    val dialogLiveData = MutableLiveData<Event<DialogEventBase>>()

    /**
     * Writers go through this mutable flow, while state exposes the same instance as read-only.
     */
    val showLiveLocationDialog = MutableStateFlow(MenuScreenState(false))
    val state: StateFlow<MenuScreenState> = showLiveLocationDialog


    init {
        // The toolbar starts with only the back icon and no title. fetchUserProfile replaces it
        // once the profile loads. setValue is used here and postValue elsewhere because the other
        // writes run on Dispatchers.Default.
        toolbarLiveData.value = ToolbarModel(
            toolbarNavigationIconModel = IconModel(
                resourceId = R.drawable.ic_arrow_left,
                onClick = { navigator.goBack() }
            )
        )
        menuHeaderLiveData.addSource(userLiveData, Observer {
            menuHeaderLiveData.value = Unit
        })
    }


    /**
     * Suspends on the fetch, then always appends the item, with its visibility taken from the
     * result.
     */
    private suspend fun initCouponsMenuItem() {
        // A failed fetch maps to false, so the item is still added but hidden.
        val isPromoCodeShown = when (val isShown = couponsRepository.fetch()) {
            is DataResult.Success -> {
                isShown.data
            }
            is DataResult.Error -> {
                false
            }
        }
        val titleMenuItemsPromo = StringResources.getString(
            this, R.string.menu_screen_button_promo_codes
        )
        val promoCodes = MenuItemModel(
            icon = IconModel(R.drawable.ic_menu_promo),
            text = titleMenuItemsPromo,
            onClick = { navigator.sendEventWithBundle() },
            isVisible = isPromoCodeShown
        )
        menuItems.add(promoCodes)
    }

    private suspend fun initTipsMenuItem() {
        // The double negation cancels out. For example, isTipsEnabled true gives shouldHideTips
        // false, so isVisible is true.
        val shouldHideTips = featureRepository.isTipsEnabled().not()
        val titleMenuItemsTip = StringResources.getString(this, R.string.menu_screen_button_tip)
        val promoCodes = MenuItemModel(
            icon = IconModel(R.drawable.ic_menu_tips),
            text = titleMenuItemsTip,
            onClick = { navigator.saveBookingState() },
            isVisible = !shouldHideTips
        )
        menuItems.add(promoCodes)
    }

    private suspend fun initDriveWithUsMenuItem() {
        // Unlike coupons, any non-success result returns without adding the item, so the list has
        // two or three entries.
        val whatDriveWithUs = when (val config = featureRepository.isDriveWithUsEnabled()) {
            is DataResult.Success -> {config.data}
            else -> return
        }
        val titleMenuItemsDriveWithUs = StringResources.getString(
            this, R.string.menu_screen_button_drive_with_us
        )
        val driveWithUs = MenuItemModel(
            icon = IconModel(R.drawable.ic_drive_with_us),
            text = titleMenuItemsDriveWithUs,
            onClick = { whatDriveWithUs.driverJobApplicationUrl?.let { navigator.openUrl(url = it) } },
        )
        menuItems.add(driveWithUs)
    }

    /**
     * On a non-success result the toolbar is left as it is. On success the back icon is rebuilt
     * the same as in init, and the name and profile subtitle are added.
     */
    suspend fun fetchUserProfile(forceRefresh: Boolean) {
        val userAccount = locationSharing.zenroVio(forceRefresh = forceRefresh)
        if (userAccount is DataResult.Success) {
            val fullName = userAccount.data.profile.fullName
            val subtitleProfile = StringResources.getString(this, R.string.menu_screen_button_profile)
            val toolbarNavigationIconModel = IconModel(
                resourceId = R.drawable.ic_arrow_left,
                onClick = { navigator.goBack() }
            )
            toolbarLiveData.postValue(ToolbarModel(
                title = fullName,
                subtitle = subtitleProfile,
                toolbarNavigationIconModel = toolbarNavigationIconModel
            ))
        }
    }

    /** Closes the menu. */
    fun onDismiss() {
        navigationEventLiveData.postValue(Event(DefaultMenuObject))
    }

    /** Shows or hides the live location sharing dialog over the menu. */
    fun onCheckedChange(shown: Boolean) {
        // A new LiveLocationDialogRef is created for each call; it only updates
        // showLiveLocationDialog.
        LiveLocationDialogRef(this).invoke(shown)
    }

    fun goToMenu() {
        // Tracking runs in the background and the navigation event is posted at once, without
        // waiting for it. The banner's close button also calls this.
        viewModelScope.launch(Dispatchers.Default) {
            useCase.track(AnalyticsEvents.GO_TO_MENU)
        }
        navigationEventLiveData.postValue(Event(NoOpMenuSection))
    }

    /**
     * Posts the menu banner and reloads the menu items, cancelling any load still in progress.
     */
    fun initAccessibilityMenuItem() {
        val accessibilityModeBannerTitle =
            StringResources.getString(this, R.string.menu_button_accessibility)
        val accessibilityBannerContent = BannerContent(
            title = accessibilityModeBannerTitle,
            iconResId = R.drawable.ic_menu,
        )
        val accessibilityBannerData = BookingBanner(
            content = accessibilityBannerContent,
            closeButtonAction = ::goToMenu,
            userModel = userLiveData.value ?: ModelInfo(),
        )
        accessibilityLiveData.postValue(accessibilityBannerData)
        // Clearing happens inside the new job once the previous job has finished, so a cancelled
        // job cannot add items after this clear.
        val previousJob = loadJob
        // Cancellation is cooperative. The old job stops at its next suspension point, and join
        // below waits for that.
        previousJob?.cancel()
        val job = viewModelScope.launch(Dispatchers.Default) {
            previousJob?.join()
            menuItems.clear()
            // Loading turns on only after the previous job has ended, so the cancelled job cannot
            // turn it off again.
            loadingState.postValue(true)
            initCouponsMenuItem()
            initTipsMenuItem()
            initDriveWithUsMenuItem()
            // If any fetch throws, this post is skipped and the previous list stays shown. The
            // completion handler still turns loading off.
            menuItemsLiveData.postValue(menuItems.toList())
        }
        loadJob = job
        // Runs on completion or failure; a job cancelled for a newer load leaves loading to that one.
        job.invokeOnCompletion { cause ->
            if (cause !is CancellationException) loadingState.postValue(false)
        }
    }

    fun loadMenu() {
        // Runs outside loadJob, so menu reloads do not cancel a profile fetch that is in progress.
        viewModelScope.launch(Dispatchers.Default) {
            fetchUserProfile(forceRefresh = false)
        }
    }
}
