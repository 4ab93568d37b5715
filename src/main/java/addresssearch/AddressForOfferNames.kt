package addresssearch

/** The address screen shown for an offer is the address search itself, under the names its host gives it. */
typealias BaseAddressForOfferFragment<T> = BaseAddressFragment<T>
typealias AddressForOfferViewModel = DefaultAddressViewModel
typealias BaseAddressNoCoverageOnOfferErrorFragment<T> = BaseAddressFragment<T>
