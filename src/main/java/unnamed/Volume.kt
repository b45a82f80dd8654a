package unnamed

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * A volume and its parts. Parts defaults to an empty list; the volume key is required, but it may
 * hold null.
 */
class Volume(
    val parts: List<Part> = listOf(),
    val volume: VolumeInfo?,
) {
    /**
     * VolumeSerializer's constructor: bit n of seenMask is set when element n was read.
     */
    constructor(seenMask: Int, parts: List<Part>?, volume: VolumeInfo?, @Suppress("UNUSED_PARAMETER") marker: Any?) : this(
        if (seenMask and 1 == 0) listOf() else parts!!,
        volume.also { if (seenMask and 2 != 2) throwMissingFieldException(seenMask, 2, VolumeSerializer.INSTANCE.descriptor) },
    )

    companion object {
        @JvmStatic
        val childSerializers = arrayOf(lazy { ListSerializer(PartSerializer.INSTANCE) })

        @JvmStatic
        fun write(self: Volume, output: CompositeEncoder, descriptor: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(descriptor, 0) || self.parts != listOf<Part>()) {
                output.encodeSerializableElement(descriptor, 0, childSerializers[0].value, self.parts)
            }
            output.encodeNullableSerializableElement(descriptor, 1, VolumeInfoSerializer.INSTANCE, self.volume)
        }
    }
}
