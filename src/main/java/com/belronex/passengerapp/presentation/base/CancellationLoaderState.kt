/*
 * A singleton LoaderInput that passes the cancellation_loader_input string resource to its parent.
 */
package com.belronex.passengerapp.presentation.base

import com.ralvirex.taxibooker.lataxis.newcastle.R

object CancellationLoaderState : LoaderInput(R.string.cancellation_loader_input)
