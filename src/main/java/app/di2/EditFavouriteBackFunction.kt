/*
 * Zero-argument callback bound to a ManageFavouritesNavigatorImpl; invoking it casts the receiver
 * to the ManageFavouritesNavigator interface and calls onBackFromEditFavouriteAddress, the name
 * recorded in the reference metadata.
 */
package app.di2

import app.navigation3.ManageFavouritesNavigator
import app.navigation3.ManageFavouritesNavigatorImpl
import kotlin.jvm.internal.FunctionReferenceImpl

class EditFavouriteBackFunction(navigator: ManageFavouritesNavigatorImpl) : FunctionReferenceImpl(
    0,
    navigator,
    ManageFavouritesNavigator::class.java,
    "onBackFromEditFavouriteAddress",
    "onBackFromEditFavouriteAddress()V",
    0
), () -> Unit {
    override fun invoke() {
        (receiver as ManageFavouritesNavigator).onBackFromEditFavouriteAddress()
    }
}
