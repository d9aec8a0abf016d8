package serialization

import kotlinx.serialization.KSerializer as Serializer

class SerializerLambda(
    /**
     * Returned by invoke for any list.
     */
    val serializer: Serializer<Any?>?
) : (List<*>) -> Serializer<Any?>? {
    override fun invoke(it: List<*>) = serializer
}
