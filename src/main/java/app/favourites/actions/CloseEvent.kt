/*
 * Stateless marker posted through dismissEvents once a favourite deletion finishes.
 */
package app.favourites.actions

object CloseEvent
