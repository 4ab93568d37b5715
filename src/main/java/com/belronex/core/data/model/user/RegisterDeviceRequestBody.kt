package com.belronex.core.data.model.user

/** The body of POST v2/me/devices: this installation and its push token. */
data class RegisterDeviceRequestBody(val installationId: String, val pushToken: String)
