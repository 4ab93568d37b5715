/*
 * Declares an empty singleton object with no members.
 */
package offer

object OfferInstanceHolder
