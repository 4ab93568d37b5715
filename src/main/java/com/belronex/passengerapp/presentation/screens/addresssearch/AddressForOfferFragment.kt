/*
 * Builds the offer address screen through its base fragment, then tells the view model which field
 * the navigation arguments mark as focused.
 */
package com.belronex.passengerapp.presentation.screens.addresssearch

import addresssearch.AddressForOfferFragmentArgs
import addresssearch.AddressForOfferViewModel
import addresssearch.BaseAddressForOfferFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs

class AddressForOfferFragment :
    BaseAddressForOfferFragment<AddressForOfferViewModel>(AddressForOfferViewModel::class.java) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base's returned view is discarded and binding.root is returned instead, so binding
        // has to be built by the time this call returns.
        super.onCreateView(inflater, container, savedInstanceState)
        // navArgs is lazy, so the fragment arguments are parsed only when focusedField is read,
        // and that read throws if no arguments were set.
        val args: AddressForOfferFragmentArgs by navArgs()
        viewModel.onActiveFieldChanged(args.focusedField)
        return binding.root
    }
}
