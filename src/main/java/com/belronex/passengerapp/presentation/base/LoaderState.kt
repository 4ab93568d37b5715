package com.belronex.passengerapp.presentation.base

/** The loader input that ends a loader: no message. */
object LoaderState : LoaderInput()
