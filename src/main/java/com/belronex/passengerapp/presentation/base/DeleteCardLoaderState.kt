/*
 * A singleton LoaderInput that passes the delete_card_loader_input string resource to its parent.
 */
package com.belronex.passengerapp.presentation.base

import com.ralvirex.taxibooker.lataxis.newcastle.R

object DeleteCardLoaderState : LoaderInput(R.string.delete_card_loader_input)
