package unnamed

import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * The E4PQS wrapper. Every field is optional: absent ints are 0 and absent byte arrays empty.
 */
class E4PQSWrapper(
    val type: Int = 0,
    val iv: ByteArray = ByteArray(0),
    val checksum: ByteArray = ByteArray(0),
    val data: ByteArray = ByteArray(0),
    val dataType: Int = 0,
    val dictChecksum: Int = 0,
) {
    /**
     * E4PQSWrapperSerializer's constructor: bit n of seenMask is set when element n was read.
     */
    constructor(
        seenMask: Int,
        type: Int,
        iv: ByteArray?,
        checksum: ByteArray?,
        data: ByteArray?,
        dataType: Int,
        dictChecksum: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?,
    ) : this(
        if (seenMask and 1 == 0) 0 else type,
        if (seenMask and 2 == 0) ByteArray(0) else iv!!,
        if (seenMask and 4 == 0) ByteArray(0) else checksum!!,
        if (seenMask and 8 == 0) ByteArray(0) else data!!,
        if (seenMask and 16 == 0) 0 else dataType,
        if (seenMask and 32 == 0) 0 else dictChecksum,
    )

    companion object {
        @JvmStatic
        fun write(self: E4PQSWrapper, output: CompositeEncoder, descriptor: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(descriptor, 0) || self.type != 0) {
                output.encodeIntElement(descriptor, 0, self.type)
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || self.iv.isNotEmpty()) {
                output.encodeSerializableElement(descriptor, 1, ByteArraySerializer(), self.iv)
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || self.checksum.isNotEmpty()) {
                output.encodeSerializableElement(descriptor, 2, ByteArraySerializer(), self.checksum)
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || self.data.isNotEmpty()) {
                output.encodeSerializableElement(descriptor, 3, ByteArraySerializer(), self.data)
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || self.dataType != 0) {
                output.encodeIntElement(descriptor, 4, self.dataType)
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || self.dictChecksum != 0) {
                output.encodeIntElement(descriptor, 5, self.dictChecksum)
            }
        }
    }
}
