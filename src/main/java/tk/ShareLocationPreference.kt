package tk

/** Whether the passenger shares their live location with the driver; UNKNOWN until they choose. */
enum class ShareLocationPreference {
    UNKNOWN,
    SHARE_LIVE_LOCATION,
    DO_NOT_SHARE_LIVE_LOCATION,
}
