package serialization

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule as SerializerRegistry

object Serializers {
    /**
     * One shared registry, created when Serializers is first accessed.
     */
    val defaultSerializer: SerializerRegistry = EmptySerializersModule()
}
