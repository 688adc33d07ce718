package serialization

import E2.i_2

object SerializersModuleHolder {
    // Empty module: no contextual or polymorphic serializers are registered.
    @JvmField
    val serializersModule: i_2

    /**
     * The field is assigned only after all five maps are set, so it never holds a partly filled
     * module.
     */
    init {
        val module = i_2()
        module.a = emptyMap()
        module.b = emptyMap()
        module.c = emptyMap()
        module.d = emptyMap()
        module.e = emptyMap()
        serializersModule = module
    }
}
