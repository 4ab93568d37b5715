/*
 * Sets up app-wide services when the process starts. onCreate registers the activity lifecycle
 * tracker, then launches one main-thread coroutine that runs the crash reporting, Datadog,
 * notifications and map initializers in that order. The Firebase client config call runs directly
 * in onCreate, so it starts before that coroutine, which Dispatchers.Main posts to run after
 * onCreate returns.
 */
package com.belronex.passengerapp

import di.BaseApplication
import initializer.InitializeFirebaseClientConfigUseCase
import app.initializer.Initializer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.lifecycle.ActivityLifecycleTracker
import notifications.NotificationsInitializer

class PassengerAppApplication : BaseApplication() {

    @Inject
    lateinit var initializeCrashReportingUseCase: Initializer

    @Inject
    lateinit var initializeMapUseCase: Initializer

    @Inject
    lateinit var initializeFirebaseClientConfigUseCase: InitializeFirebaseClientConfigUseCase

    @Inject
    lateinit var contextProvider: ActivityLifecycleTracker

    @Inject
    lateinit var initializeNotificationsUseCase: NotificationsInitializer

    @Inject
    lateinit var initializeDatadogUseCase: Initializer

    lateinit var coroutineScope: CoroutineScope

    override fun onCreate() {
        super.onCreate()

        // SupervisorJob stops a failing child from cancelling the scope, and Dispatchers.Main
        // keeps the initializers on the main thread.
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        // Registered before any activity is created, so the tracker receives callbacks for every
        // activity.
        registerActivityLifecycleCallbacks(contextProvider)

        // The initializers run one after another, so if one throws, the ones after it in this
        // block do not run.
        coroutineScope.launch {
            initializeCrashReportingUseCase.run()
            initializeDatadogUseCase.run()
            initializeNotificationsUseCase.run()
            initializeMapUseCase.run()
        }

        initializeFirebaseClientConfigUseCase.run()
    }
}
