/*
 * Four observable visibility flags; BaseViewModel.updateVisibility sets exactly one true for
 * states zero to three.
 */
package com.belronex.passengerapp.presentation.base

import androidx.lifecycle.MutableLiveData

interface VisibilityProvider {

    val stateZeroVisible: MutableLiveData<Boolean>

    val stateOneVisible: MutableLiveData<Boolean>

    val stateTwoVisible: MutableLiveData<Boolean>

    val stateThreeVisible: MutableLiveData<Boolean>
}
