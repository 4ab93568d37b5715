package storage

import result.ActionResult
import result.DataResult

/** A list kept on the device: read whole, replaced whole. */
interface StringListProvider<T> {
    fun current(): DataResult<T>
    fun store(value: T): ActionResult
}
