package serialization

import serializer.Serializer

/**
 * SerializerFactory.create turns the type argument serializers into a serializer. It may return
 * null.
 */
abstract class SerializerFactory {
    class DefaultSerializerFactory : SerializerFactory() {
        /**
         * This factory never produces a serializer, whatever arguments it gets.
         */
        override fun create(typeArgumentsSerializers: List<Serializer<*>>) = null

        override fun equals(other: Any?): Boolean = other is DefaultSerializerFactory

        override fun hashCode(): Int = throw NullPointerException()
    }
    class UnsupportedSerializerFactory : SerializerFactory() {
        override fun create(typeArgumentsSerializers: List<Serializer<*>>) =
            throw NullPointerException()
    }
    abstract fun create(typeArgumentsSerializers: List<Serializer<*>>): Serializer<*>?
}
