package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * A series' cover. The coverUrl key is required, but it may hold null.
 */
class Cover(
    val coverUrl: String?,
) {
    /**
     * CoverSerializer's constructor: bit 0 of seenMask is set when coverUrl was read.
     */
    constructor(seenMask: Int, coverUrl: String?, @Suppress("UNUSED_PARAMETER") marker: Any?) : this(
        coverUrl.also { if (seenMask and 1 != 1) throwMissingFieldException(seenMask, 1, CoverSerializer.INSTANCE.descriptor) },
    )

    companion object {
        @JvmStatic
        fun writeSelf(self: Cover, output: CompositeEncoder, descriptor: SerialDescriptor) {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), self.coverUrl)
        }
    }
}
