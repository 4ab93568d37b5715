package com.belronex.passengerapp.presentation.base

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that delegates to a function and is equal to any observer wrapping the same function
class FunctionObserver(private val function: (t: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality looks only at the wrapped function, so observers wrapping the same function compare
     * equal and removing one wrapper can remove another.
     */
    override fun equals(obj: Any?): Boolean {
        var result = false
        if (obj is Observer<*> && obj is FunctionAdapter)
            result = function == obj.getFunctionDelegate()
        return result
    }

    /**
     * Hash matches equals by using the same function, so wrappers with equal functions land in the
     * same hash bucket.
     */
    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(t: Any?) {
        function(t)
    }

}
