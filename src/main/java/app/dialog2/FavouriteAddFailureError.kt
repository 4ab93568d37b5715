/*
 * Single shared event that passes only one message resource to DialogEventBase instead of using
 * DialogError.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

object FavouriteAddFailureError : DialogEventBase(R.string.favourite_add_failure_message)
