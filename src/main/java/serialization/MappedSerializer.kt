package serialization

import app.serialization.Serializer

/**
 * A mapped serializer for the given model combines a mapper and a serializer. This allows passing
 * an instance of [T] model to the serializer after it is transformed by the [mapper].
 */
class MappedSerializer<T>(
    val mapper: Transformer<T>,
    val serializer: Serializer<T>
) : Serializer<T> {

    /**
     * When the mapper drops the model by returning null, serializer is never called and null is
     * returned.
     */
    override fun serialize(model: T): String? {
        return mapper.transform(model)?.let {
            serializer.serialize(it)
        }
    }
}
