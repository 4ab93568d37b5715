/*
 * A singleton LoaderInput that passes the delete_favourite_loader_input string resource to its
 * parent.
 */
package com.belronex.passengerapp.presentation.base

import com.ralvirex.taxibooker.lataxis.newcastle.R

object DeleteFavouriteLoaderState : LoaderInput(R.string.delete_favourite_loader_input)
