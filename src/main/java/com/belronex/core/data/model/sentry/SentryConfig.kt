package com.belronex.core.data.model.sentry

/** Where crash reports say they come from: the environment and the product version. */
data class SentryConfig(val environment: String, val productVersion: String)
