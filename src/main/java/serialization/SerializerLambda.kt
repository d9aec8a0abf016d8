package serialization

import serializer.Serializer

class SerializerLambda : (List<*>) -> Serializer<Any?>? {
    /**
     * Always null, so invoke returns null for any list.
     */
    val serializer: Serializer<Any?>? = null
    override fun invoke(it: List<*>) = serializer
}
