/*
 * Callers hold a ContextualProvider and call create with the type argument serializers.
 * WithTypeArguments hands that list to its lambda, so a null from the lambda is the null that
 * create may return.
 */
package serialization

import kotlinx.serialization.KSerializer

/**
 * ContextualProvider.create turns the type argument serializers into a serializer. It may return
 * null.
 */
abstract class ContextualProvider {
    class Argless(val serializer: KSerializer<*>) : ContextualProvider() {
        /**
         * This factory produces its one serializer, whatever arguments it gets.
         */
        override fun create(typeArgumentsSerializers: List<KSerializer<*>>) = serializer

        /**
         * Two Argless providers are equal when their serializers are equal, and hashCode follows
         * the serializer to stay consistent with that.
         */
        override fun equals(other: Any?): Boolean = other is Argless && other.serializer == serializer

        override fun hashCode(): Int = serializer.hashCode()
    }
    class WithTypeArguments(val provider: (List<KSerializer<*>>) -> KSerializer<*>?) : ContextualProvider() {
        override fun create(typeArgumentsSerializers: List<KSerializer<*>>) =
            provider(typeArgumentsSerializers)
    }
    abstract fun create(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>?
}
