package serialization

import kotlinx.serialization.KSerializer

class SerializerLambda(
    /**
     * Returned by invoke for any list.
     */
    val serializer: KSerializer<Any?>?
) : (List<*>) -> KSerializer<Any?>? {
    override fun invoke(it: List<*>) = serializer
}
