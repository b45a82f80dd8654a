package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * A part of a volume. All six keys are required; all but slug and title may hold null.
 */
class Part(
    val slug: String,
    val title: String,
    val launch: Launch?,
    val number: Int?,
    val preview: Boolean?,
    val rental: Rental?,
) {
    /**
     * PartSerializer's constructor: bit n of seenMask is set when element n was read.
     */
    constructor(
        seenMask: Int,
        slug: String?,
        title: String?,
        launch: Launch?,
        number: Int?,
        preview: Boolean?,
        rental: Rental?,
        @Suppress("UNUSED_PARAMETER") marker: Any?,
    ) : this(
        slug.also {
            if (seenMask and 63 != 63) throwMissingFieldException(seenMask, 63, PartSerializer.INSTANCE.descriptor)
        }!!,
        title!!,
        launch,
        number,
        preview,
        rental,
    )

    companion object {
        @JvmStatic
        fun writeSelf(self: Part, output: CompositeEncoder, descriptor: SerialDescriptor) {
            output.encodeStringElement(descriptor, 0, self.slug)
            output.encodeStringElement(descriptor, 1, self.title)
            output.encodeNullableSerializableElement(descriptor, 2, LaunchSerializer, self.launch)
            output.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), self.number)
            output.encodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), self.preview)
            output.encodeNullableSerializableElement(descriptor, 5, RentalSerializer, self.rental)
        }
    }
}
