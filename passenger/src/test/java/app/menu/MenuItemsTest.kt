/*
 * Builds the menu's view model from the same classes the app's composition root uses, then checks
 * its item list for given remote settings. The settings JSON goes into the Firebase Remote Config
 * defaults under SETTINGS_KEY, where ConfigurationRepositoryImpl reads it. The defaults are
 * emptied after each test, so the next one starts without settings. items() starts the menu's item
 * setup and waits on the main looper until loading ends.
 */
package app.menu

import analytics.FirebaseAnalyticsTracker
import android.content.Intent
import android.os.Looper
import app.analytics.DelegatingAnalyticsEventUseCase
import app.auth.AccountRepository
import app.auth.TokenStoreProvider
import app.di3.CurrentDateSupplier
import app.intent.ActivityFlowLauncher
import app.menu2.MenuItemModel
import app.model.ServiceHolder
import app.network.NetworkCaller
import app.userprofile.UserProfileRepositoryImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import configuration.ConfigurationRepositoryImpl
import consumer.user.UserNetworkDataSource
import consumer.user.UserService
import holder.DelegateHolder
import navigation2.UrlLauncherImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import promocode.ShouldShowPromoCodeUseCase
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import storage.PreferencesLocalStore
import support.SupportActions
import zenrovio.ZenroVioUseCaseImpl

/** Which items the menu lists, and which of them show, for the remote settings. */
@RunWith(RobolectricTestRunner::class)
class MenuItemsTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun resetSettings() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>())
    }

    /** The menu's view model, made of the classes the composition root makes it of. */
    private fun menuWith(settings: String): MenuViewModel {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The settings JSON goes in as a Remote Config default, the value the configuration reads
        // here.
        remoteConfig.setDefaultsAsync(mapOf(ConfigurationRepositoryImpl.SETTINGS_KEY to settings))
        val configuration = ConfigurationRepositoryImpl(remoteConfig)
        val analytics = FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(app))
        val flows = ActivityFlowLauncher(app) { true }
        val store = PreferencesLocalStore(app)
        val users = UserNetworkDataSource(NetworkCaller(UserService::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())))
        return MenuViewModel(
            app,
            SupportActions(app, flows, UrlLauncherImpl(app), DelegateHolder(flows), ServiceHolder(flows), UrlLauncherImpl(app)),
            ZenroVioUseCaseImpl(UserProfileRepositoryImpl(users, users, CurrentDateSupplier.instance), AccountRepository(store, TokenStoreProvider(store)), analytics),
            DelegatingAnalyticsEventUseCase(analytics), ShouldShowPromoCodeUseCase(configuration), configuration
        )
    }

    private fun items(menu: MenuViewModel): List<MenuItemModel> {
        menu.initAccessibilityMenuItem()
        // Up to 200 rounds of idling plus a 10 ms sleep, about two seconds, wait until
        // loadingState turns false. The item list is read after the loop even if it never does.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (menu.loadingState.value == false) break
            Thread.sleep(10)
        }
        return menu.menuItemsLiveData.value!!
    }

    /**
     * Pairs each item's text with its visibility, so order, presence and visibility are checked in
     * one comparison.
     */
    private fun shown(items: List<MenuItemModel>) = items.map { it.text to it.isVisible }

    @Test
    fun withoutSettingsPromotionCodesAndTipsHideAndDriveWithUsIsLeftOut() {
        // With empty settings, two items are listed, both hidden, and no third item exists.
        assertEquals(listOf("Promo codes" to false, "Tips" to false), shown(items(menuWith(""))))
    }

    @Test
    fun promotionCodesTipsAndDriveWithUsShowWhenSwitchedOnAndDriveWithUsOpensTheApplicationLink() {
        val items = items(menuWith(
            """{"isPromoCodeEnabled": true, "isPostTripTipsFeatureEnabled": true, "driverJobApplicationUrl": "https://drivers.example/apply"}"""
        ))
        assertEquals(listOf("Promo codes" to true, "Tips" to true, "Drive with us" to true), shown(items))

        // Index 2 is the Drive with us item, by the order asserted above; its click starts a VIEW
        // intent for the URL from the settings.
        items[2].onClick!!()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://drivers.example/apply", opened.action to opened.dataString)
    }
}
