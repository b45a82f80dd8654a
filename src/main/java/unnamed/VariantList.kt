/*
 * Wraps a list of variants for LinkSerializer. An absent variants element decodes to an empty
 * list, and an empty list is left out when encoding unless the encoder asks for defaults.
 */
package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

@Serializable(with = LinkSerializer::class)
class VariantList(
    val variants: List<Variant> = listOf(),
) {
    /**
     * LinkSerializer's constructor: bit 0 of seenMask is set when variants was read.
     */
    constructor(seenMask: Int, variants: List<Variant>?, @Suppress("UNUSED_PARAMETER") marker: Any?) : this(
        if (seenMask and 1 == 0) listOf() else variants!!,
    )

    companion object {
        @JvmStatic
        val childSerializers = arrayOf(lazy { ListSerializer(Variant.serializer()) })

        @JvmStatic
        fun write(self: VariantList, output: CompositeEncoder, descriptor: SerialDescriptor) {
            // The check uses list equality, so any empty list counts as the default.
            if (output.shouldEncodeElementDefault(descriptor, 0) || self.variants != listOf<Variant>()) {
                output.encodeSerializableElement(descriptor, 0, childSerializers[0].value, self.variants)
            }
        }
    }
}
