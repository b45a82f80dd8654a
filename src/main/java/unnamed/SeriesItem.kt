package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * A series as the list page and the details name it. All three keys are required; cover may hold
 * null.
 */
class SeriesItem(
    val slug: String,
    val title: String,
    val cover: Cover?,
) {
    /**
     * SeriesItemSerializer's constructor: bit n of seenMask is set when element n was read.
     */
    constructor(
        seenMask: Int,
        slug: String?,
        title: String?,
        cover: Cover?,
        @Suppress("UNUSED_PARAMETER") marker: Any?,
    ) : this(
        slug.also {
            if (seenMask and 7 != 7) throwMissingFieldException(seenMask, 7, SeriesItemSerializer.INSTANCE.descriptor)
        }!!,
        title!!,
        cover,
    )

    companion object {
        @JvmStatic
        fun writeSelf(self: SeriesItem, output: CompositeEncoder, descriptor: SerialDescriptor) {
            output.encodeStringElement(descriptor, 0, self.slug)
            output.encodeStringElement(descriptor, 1, self.title)
            output.encodeNullableSerializableElement(descriptor, 2, CoverSerializer.INSTANCE, self.cover)
        }
    }
}
