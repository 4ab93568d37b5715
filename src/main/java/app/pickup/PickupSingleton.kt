/*
 * Declares an empty object with no members or state.
 */
package app.pickup

object PickupSingleton
