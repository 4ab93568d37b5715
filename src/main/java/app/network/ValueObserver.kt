package app.network

import androidx.lifecycle.Observer

/**
 * Every change is ignored and no state is kept between calls.
 */
class ValueObserver : Observer<Unit> {
    /**
     * Called when the data is changed.
     * @param value  The new data
     */
    override fun onChanged(value: Unit) {
        // no-op
    }
}
