/*
 * Singleton loader input built from one fixed string resource.
 */
package com.belronex.passengerapp.presentation.base

import com.ralvirex.taxibooker.lataxis.newcastle.R

object PromoCodesLoader : LoaderInput(R.string.promo_codes_loader_input)
