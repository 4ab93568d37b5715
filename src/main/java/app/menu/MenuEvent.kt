/*
 * Base type for navigation events, such as DefaultMenuObject and NoOpMenuSection, posted through
 * navigationEventLiveData.
 */
package app.menu

open class MenuEvent
