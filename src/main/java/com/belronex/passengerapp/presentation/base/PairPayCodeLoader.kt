/*
 * Singleton loader input built from one fixed string resource.
 */
package com.belronex.passengerapp.presentation.base

import com.ralvirex.taxibooker.lataxis.newcastle.R

object PairPayCodeLoader : LoaderInput(R.string.pair_pay_code_loader_input)
