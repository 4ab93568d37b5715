package com.belronex.core.data.model

/** What a body-less reply tells through its headers: the booking's new version (the etag, unquoted). */
data class Metadata(
    val eTag: String? = null
) {
    /** The name the booking repository reads it by. */
    val etag: String? get() = eTag
}
