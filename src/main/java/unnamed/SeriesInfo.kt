/*
 * Pairs a series item with its volume list for SeriesDetailsResponseSerializer, which builds
 * instances through the mask constructor and writes them with write. Decoding fails if either
 * element is absent, and encoding writes both in index order.
 */
package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = SeriesDetailsResponseSerializer::class)
class SeriesInfo(
    val series: SeriesItem,
    val volumes: List<Volume>,
) {
    /**
     * SeriesDetailsResponseSerializer's constructor: bit n of seenMask is set when element n was
     * read.
     */
    constructor(
        seenMask: Int,
        series: SeriesItem?,
        volumes: List<Volume>?,
        @Suppress("UNUSED_PARAMETER") marker: Any?,
    ) : this(
        series.also {
            // Bits 0 and 1 must both be set, so seenMask 1 or 2 throws before the non-null
            // assertions are reached.
            if (seenMask and 3 != 3) {
                throwMissingFieldException(seenMask, 3, SeriesDetailsResponseSerializer.INSTANCE.descriptor)
            }
        }!!,
        volumes!!,
    )

    companion object {
        @JvmStatic
        val childSerializers = arrayOf(null, lazy { ListSerializer(VolumeSerializer.INSTANCE) })

        @JvmStatic
        fun write(self: SeriesInfo, output: CompositeEncoder, descriptor: SerialDescriptor) {
            output.encodeSerializableElement(descriptor, 0, SeriesItemSerializer.INSTANCE, self.series)
            output.encodeSerializableElement(descriptor, 1, childSerializers[1]!!.value, self.volumes)
        }
    }
}
