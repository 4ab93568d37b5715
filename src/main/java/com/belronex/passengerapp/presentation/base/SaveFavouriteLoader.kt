/*
 * Singleton loader input built from one fixed string resource.
 */
package com.belronex.passengerapp.presentation.base

import com.ralvirex.taxibooker.lataxis.newcastle.R

object SaveFavouriteLoader : LoaderInput(R.string.save_favourite_loader_input)
