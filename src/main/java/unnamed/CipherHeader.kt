/*
 * Holds a version number and an IV byte array for EDRMSerializer, which builds instances through
 * the mask constructor and writes them with write. The version defaults to 0 and may be left out
 * of the output, while iv is required both when reading and when writing.
 */
package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = EDRMSerializer::class)
class CipherHeader(
    val version: Int = 0,
    val iv: ByteArray,
) {
    /**
     * EDRMSerializer's constructor: bit n of seenMask is set when element n was read.
     */
    constructor(seenMask: Int, version: Int, iv: ByteArray?, @Suppress("UNUSED_PARAMETER") marker: Any?) : this(
        if (seenMask and 1 == 0) 0 else version,
        iv.also { if (seenMask and 2 != 2) throwMissingFieldException(seenMask, 2, EDRMSerializer.INSTANCE.descriptor) }!!,
    )

    companion object {
        @JvmStatic
        fun write(self: CipherHeader, output: CompositeEncoder, descriptor: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(descriptor, 0) || self.version != 0) {
                output.encodeIntElement(descriptor, 0, self.version)
            }
            output.encodeSerializableElement(descriptor, 1, ByteArraySerializer(), self.iv)
        }
    }
}
