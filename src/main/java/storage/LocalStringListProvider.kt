package storage

import result.ActionResult
import result.DataResult

/** A list of ids kept in the local store under [key] (as a set: each id once). */
class LocalStringListProvider(private val store: LocalStore, private val key: String) : StringListProvider<List<String>> {
    override fun current(): DataResult<List<String>> = when (val ids = store.get(key)) {
        is DataResult.Success -> DataResult.Success(ids.data.toList())
        is DataResult.Error -> ids
    }

    override fun store(value: List<String>): ActionResult = store.put(key, value.toSet())
}
