/*
 * A single shared MenuEvent instance that adds no members.
 */
package app.menu

object DefaultMenuObject : MenuEvent()
