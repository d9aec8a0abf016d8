package serialization

import kotlinx.serialization.KSerializer as Serializer

/**
 * SerializerFactory.create turns the type argument serializers into a serializer. It may return
 * null.
 */
abstract class SerializerFactory {
    class DefaultSerializerFactory(val serializer: Serializer<*>) : SerializerFactory() {
        /**
         * This factory produces its one serializer, whatever arguments it gets.
         */
        override fun create(typeArgumentsSerializers: List<Serializer<*>>) = serializer

        override fun equals(other: Any?): Boolean = other is DefaultSerializerFactory && other.serializer == serializer

        override fun hashCode(): Int = serializer.hashCode()
    }
    class UnsupportedSerializerFactory(val provider: (List<Serializer<*>>) -> Serializer<*>?) : SerializerFactory() {
        override fun create(typeArgumentsSerializers: List<Serializer<*>>) =
            provider(typeArgumentsSerializers)
    }
    abstract fun create(typeArgumentsSerializers: List<Serializer<*>>): Serializer<*>?
}
