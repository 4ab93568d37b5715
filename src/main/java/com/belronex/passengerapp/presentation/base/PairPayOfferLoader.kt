/*
 * Singleton loader input built from one fixed string resource.
 */
package com.belronex.passengerapp.presentation.base

import com.ralvirex.taxibooker.lataxis.newcastle.R

object PairPayOfferLoader : LoaderInput(R.string.pair_pay_offer_loader_input)
