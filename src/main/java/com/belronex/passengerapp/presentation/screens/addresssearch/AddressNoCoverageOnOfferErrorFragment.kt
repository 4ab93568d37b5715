/*
 * Reuses the no-coverage error base with DefaultAddressViewModel. After the base builds the view,
 * it passes the focused field from the navigation arguments to the view model.
 */
package com.belronex.passengerapp.presentation.screens.addresssearch

import addresssearch.AddressNoCoverageOnOfferErrorFragmentArgs
import addresssearch.BaseAddressNoCoverageOnOfferErrorFragment
import addresssearch.DefaultAddressViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs

class AddressNoCoverageOnOfferErrorFragment :
    BaseAddressNoCoverageOnOfferErrorFragment<DefaultAddressViewModel>(
        DefaultAddressViewModel::class.java
    ) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before viewModel is used. Its result is ignored because binding.root is returned
        // below.
        super.onCreateView(inflater, container, savedInstanceState)
        // Parsed lazily on the next line. Reading focusedField throws if the fragment was opened
        // without arguments.
        val args: AddressNoCoverageOnOfferErrorFragmentArgs by navArgs()
        viewModel.onActiveFieldChanged(args.focusedField)
        return binding.root
    }
}
