package serialization

object Serializers {
    /**
     * One shared registry, created when Serializers is first accessed.
     */
    val defaultSerializer: SerializerRegistry = SerializerRegistry()
}
