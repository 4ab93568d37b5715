package app.pushpermission

/**
 * The push permission prompt as the home screen's booking steps show it, while a driver is searched
 * for (the booking graph's notification permission dialog).
 */
internal class PushPermissionFragment :
    BasePushPermissionFragment<DefaultPushPermissionViewModel>(DefaultPushPermissionViewModel::class.java)
