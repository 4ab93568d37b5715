package com.belronex.passengerapp.presentation.base

/** The loader state once a favourite's delete has ended, whether it worked or not: no loader. */
typealias DeleteFavouriteErrorState = HideLoader
