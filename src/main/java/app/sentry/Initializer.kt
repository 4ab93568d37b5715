/*
 * Declares one argumentless init() step that implementers run to set themselves up.
 */
package app.sentry

interface Initializer {
    fun init()
}
