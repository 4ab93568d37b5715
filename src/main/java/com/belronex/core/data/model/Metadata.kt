package com.belronex.core.data.model

/** What a body-less reply tells through its headers: the booking's new version (the etag, unquoted). */
data class Metadata(
    val eTag: String? = null
)
