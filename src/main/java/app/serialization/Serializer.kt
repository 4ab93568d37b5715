package app.serialization

import org.json.JSONException

/**
 * Converts a model of type [T] into a string.
 */
interface Serializer<T> {
    /**
     * Returns the string form of [model].
     */
    @Throws(JSONException::class)
    fun serialize(model: T): String?
}
