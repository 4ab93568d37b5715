package com.belronex.passengerapp.presentation.base

import androidx.annotation.StringRes

/**
 * What a loading dialog shows: a message from a resource id or a ready string.
 */
open class LoaderInput(@StringRes val messageRes: Int? = null, val message: String? = null)

/** Hides the loading dialog. */
object HideLoader : LoaderInput()

/** HideLoader under the name the favourite actions sheet gives it. */
typealias LoaderHidden = HideLoader

/** HideLoader under the name the coupon list gives it: a redeemed code's request has ended. */
typealias CouponListEvent = HideLoader
