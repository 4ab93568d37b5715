/*
 * Internal, concrete PushPermissionViewModel with no behaviour of its own; it hands the
 * application, permission requester and gateway, analytics use case, and dismiss and settings
 * adapters to the base class unchanged and in the same order.
 */
package app.pushpermission

import android.app.Application
import app.analytics.TrackElnoViaAnalyticsEventUseCaseImpl
import app.di2.DismissNotificationsPermissionPromptAdapter
import app.di2.GoToNotificationSettingsAdapter
import app.permission.NotificationPermissionRequester
import app.permission.PermissionGateway

internal class DefaultPushPermissionViewModel(
    application: Application,
    permissionRequester: NotificationPermissionRequester,
    permissionRepository: PermissionGateway,
    analyticsUseCase: TrackElnoViaAnalyticsEventUseCaseImpl,
    dismissAdapter: DismissNotificationsPermissionPromptAdapter,
    goToSettingsAdapter: GoToNotificationSettingsAdapter,
) : PushPermissionViewModel(
    application,
    permissionRequester,
    permissionRepository,
    analyticsUseCase,
    dismissAdapter,
    goToSettingsAdapter,
)
