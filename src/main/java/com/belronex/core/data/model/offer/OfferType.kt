package com.belronex.core.data.model.offer

/** The kind of offers asked for; its name is the path segment of the offers call. */
enum class OfferType { RIDE, DELIVERY }
