/*
 * Implements q0.i0_2 by giving its a() an empty body.
 */
package app.ui

class NoOpDisposable : q0.i0_2 {
    override fun a() {
    }
}
