package serialization

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

object Serializers {
    /**
     * One shared serializers module, created when Serializers is first accessed.
     */
    val defaultSerializer: SerializersModule = EmptySerializersModule()
}
