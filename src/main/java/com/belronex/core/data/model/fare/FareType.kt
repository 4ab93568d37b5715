package com.belronex.core.data.model.fare

/** How the server prices a ride: a fixed fare, an estimate, or a range. */
enum class FareType { FIXED, ESTIMATE, RANGE }
