package unnamed

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * One page of the series list and the token of the next page. Both keys are required.
 */
class SeriesList(
    val series: List<SeriesItem>,
    val nextPageToken: String,
) {
    /**
     * SeriesListSerializer's constructor: bit n of seenMask is set when element n was read.
     */
    constructor(
        seenMask: Int,
        series: List<SeriesItem>?,
        nextPageToken: String?,
        @Suppress("UNUSED_PARAMETER") marker: Any?,
    ) : this(
        series.also {
            if (seenMask and 3 != 3) throwMissingFieldException(seenMask, 3, SeriesListSerializer.INSTANCE.descriptor)
        }!!,
        nextPageToken!!,
    )

    companion object {
        private val childSerializers = arrayOf(lazy { ListSerializer(SeriesItemSerializer.INSTANCE) })

        @JvmStatic
        fun lazyChildSerializers() = childSerializers

        @JvmStatic
        fun writeSelf(self: SeriesList, output: CompositeEncoder, descriptor: SerialDescriptor) {
            output.encodeSerializableElement(descriptor, 0, childSerializers[0].value, self.series)
            output.encodeStringElement(descriptor, 1, self.nextPageToken)
        }
    }
}
