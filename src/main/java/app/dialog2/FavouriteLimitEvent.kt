/*
 * Dialog for reaching the favourites limit, with fixed texts and an optional on-shown callback
 * that defaults to null.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R
import nu.NoArgFunction

data class FavouriteLimitEvent(
    override val onShownCallback: NoArgFunction<Unit>? = null,
) : DialogError(
    title = R.string.favourite_dialog_title_limit,
    description = R.string.favourite_dialog_text_limit,
) {
    /**
     * Returns the constructor callback, so onShown stays null when none is given.
     */
    override val onShown: NoArgFunction<Unit>?
        get() = onShownCallback
}
