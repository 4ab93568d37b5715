package com.belronex.passengerapp.presentation.screens.menu.shareLiveLocation

import analytics.FirebaseAnalyticsTracker
import android.app.Application
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.TrackAnalyticsEventUseCase
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import rq.ShareLiveLocationScreenState
import storage.PreferencesLocalStore
import tk.ShareLocationRepository

/**
 * The live location sharing dialog's state and the choice it records; the dialog takes it from the
 * screen's default view model factory, so it is made from the application alone.
 */
class ShareLiveLocationScreenViewModel(application: Application) : BaseViewModel(application) {
    val locationSharing = ShareLocationRepository(PreferencesLocalStore(application))
    val trackAnalytics: TrackAnalyticsEventUseCase =
        DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(application)))
    val screenState = MutableStateFlow(ShareLiveLocationScreenState())
}
