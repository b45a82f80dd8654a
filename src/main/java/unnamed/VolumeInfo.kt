package unnamed

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * A volume's creators and whether it is owned. Both keys are required, and both may hold null.
 */
class VolumeInfo(
    val creators: List<String>?,
    val owned: Boolean?,
) {
    /**
     * VolumeInfoSerializer's constructor: bit n of seenMask is set when element n was read.
     */
    constructor(
        seenMask: Int,
        creators: List<String>?,
        owned: Boolean?,
        @Suppress("UNUSED_PARAMETER") marker: Any?,
    ) : this(
        creators.also {
            if (seenMask and 3 != 3) throwMissingFieldException(seenMask, 3, VolumeInfoSerializer.INSTANCE.descriptor)
        },
        owned,
    )

    companion object {
        private val childSerializers = arrayOf(lazy { ListSerializer(String.serializer()) })

        @JvmStatic
        fun lazyChildSerializers() = childSerializers

        @JvmStatic
        fun writeSelf(self: VolumeInfo, output: CompositeEncoder, descriptor: SerialDescriptor) {
            output.encodeNullableSerializableElement(descriptor, 0, childSerializers[0].value, self.creators)
            output.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), self.owned)
        }
    }
}
