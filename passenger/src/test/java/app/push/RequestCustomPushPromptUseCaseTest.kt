/*
 * Checks the use case that decides whether to show the app's own notification prompt. It answers
 * true while POST_NOTIFICATIONS is missing and false once it is granted. It also answers false
 * below Android 13, where that permission is not a runtime one.
 */
package app.push

import android.Manifest
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import app.feedback.DeviceFeedbackSource
import app.permission.NotificationPermissionRequester
import app.permission2.PermissionHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import result.DataResult

@RunWith(RobolectricTestRunner::class)
class RequestCustomPushPromptUseCaseTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val permissions = PermissionHandler(activity)
    private val useCase = RequestCustomPushPromptUseCase(permissions, DeviceFeedbackSource())

    @Test
    fun promptsUntilNotificationsAreAllowed() = runBlocking {
        assertEquals(DataResult.Success(true), useCase.fetch())
        // Also checks that the requester asks Android for exactly that one permission.
        NotificationPermissionRequester(permissions).requestPermissions()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(2222, request.requestCode)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())

        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(DataResult.Success(false), useCase.fetch())
    }

    @Test
    fun neverPromptsBeforeAndroid13() = runBlocking {
        // API level 32 is the release just before Android 13.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        assertEquals(DataResult.Success(false), useCase.fetch())
    }
}
