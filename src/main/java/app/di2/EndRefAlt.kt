/*
 * Plain function calling HistoryCoordinatorImpl.end, with the same behaviour as EndRef.
 */
package app.di2

import booking2.HistoryCoordinatorImpl

class EndRefAlt(private val target: HistoryCoordinatorImpl) :
    () -> Unit {
    override fun invoke() {
        target.end()
    }
}
