/*
 * No-argument callback that calls dismiss on AddFavouriteNavigatorImpl.
 */
package app.di2

import app.navigation3.AddFavouriteNavigatorImpl

class DismissHandler(private val receiver: AddFavouriteNavigatorImpl) : () -> Unit {
    override fun invoke() = receiver.dismiss()
}
