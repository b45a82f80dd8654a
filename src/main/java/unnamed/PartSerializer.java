/*
 * Converts a Part to and from kotlinx.serialization formats as a six-element structure. slug and
 * title are plain strings; launch, number, preview and rental are nullable, with launch and rental
 * going through LaunchSerializer and RentalSerializer. encodePart leaves the field writes to
 * Part.writeSelf inside one structure. decodePart fills local variables either in declaration
 * order or by index, records each element it saw as one bit of a mask, and passes the mask with
 * the values to the Part constructor. The element order must stay the same across the descriptor,
 * the decode switch and childSerializers.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class PartSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block so the descriptor receives a non-null serializer.
     */
    public static final PartSerializer INSTANCE = new PartSerializer();
    @org.jetbrains.annotations.NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The element count of 6 must equal the number of addElement calls below; each false marks
        // that element as not optional.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                "eu.kanade.tachiyomi.extension.en.jnovel.Part", INSTANCE, 6);
        serialDescriptor.addElement("slug", false);
        serialDescriptor.addElement("title", false);
        serialDescriptor.addElement("launch", false);
        serialDescriptor.addElement("number", false);
        serialDescriptor.addElement("preview", false);
        serialDescriptor.addElement("rental", false);
        descriptor = serialDescriptor;
    }
    
    private PartSerializer() {
    }
    
    @org.jetbrains.annotations.NotNull
    @java.lang.Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
    
    public final void encodePart(@org.jetbrains.annotations.NotNull
    Encoder encoder, @org.jetbrains.annotations.NotNull
    Part value) {
        SerialDescriptor descriptor = PartSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        Part.writeSelf(value, composite, descriptor);
        composite.endStructure(descriptor);
    }
    
    @org.jetbrains.annotations.NotNull
    public final Part decodePart(@org.jetbrains.annotations.NotNull
    Decoder decoder) {
        SerialDescriptor descriptor = PartSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // slug gets its null up front; the other locals get null only in the index-driven branch,
        // since the sequential branch assigns them all.
        String slug = null;
        String title;
        Launch launch;
        Integer number;
        Boolean preview;
        Rental rental;
        // bit set of the elements that were read
        int seenMask;
        // Sequential mode reads all six elements by fixed index, so the mask is 63, with all six
        // low bits set.
        if (composite.decodeSequentially()) {
            slug = composite.decodeStringElement(descriptor, 0);
            title = composite.decodeStringElement(descriptor, 1);
            launch = (Launch) composite.decodeNullableSerializableElement(descriptor, 2, LaunchSerializer.INSTANCE, null);
            number = (Integer) composite.decodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, null);
            preview = (Boolean) composite.decodeNullableSerializableElement(descriptor, 4, BooleanSerializer.INSTANCE, null);
            rental = (Rental) composite.decodeNullableSerializableElement(descriptor, 5, RentalSerializer.INSTANCE, null);
            seenMask = 63;
        } else {
            title = null;
            launch = null;
            number = null;
            preview = null;
            rental = null;
            seenMask = 0;
            boolean reading = true;
            while (reading) {
                // Keys may arrive in any order or be absent. Bit i of seenMask is set when element
                // i is read, so input with only slug and title yields 1 | 2 = 3.
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // slug and title use decodeStringElement with no previous value, so a
                        // repeated key simply replaces the earlier string.
                        slug = composite.decodeStringElement(descriptor, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        title = composite.decodeStringElement(descriptor, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        // Nullable elements pass their current value as the previous one, so a key
                        // seen twice is decoded again over the first result.
                        launch = (Launch) composite.decodeNullableSerializableElement(descriptor, 2,
                                LaunchSerializer.INSTANCE, launch);
                        seenMask |= 4;
                        break;
                    case 3:
                        number = (Integer) composite.decodeNullableSerializableElement(descriptor, 3,
                                IntSerializer.INSTANCE, number);
                        seenMask |= 8;
                        break;
                    case 4:
                        preview = (Boolean) composite.decodeNullableSerializableElement(descriptor, 4,
                                BooleanSerializer.INSTANCE, preview);
                        seenMask |= 0x10;
                        break;
                    case 5:
                        rental = (Rental) composite.decodeNullableSerializableElement(descriptor, 5,
                                RentalSerializer.INSTANCE, rental);
                        seenMask |= 0x20;
                        break;
                    default:
                        // Index -1 has already ended the loop above; any index outside 0 to 5 is
                        // not part of this descriptor.
                        throw new UnknownFieldException(index);
                }
            }
        }
        // The structure is ended before construction, so the decoder has finished the object. The
        // constructor then receives the mask and the values, with null for any absent ones.
        composite.endStructure(descriptor);
        return new Part(seenMask, slug, title, launch, number, preview, rental, null);
    }
    
    @org.jetbrains.annotations.NotNull
    @java.lang.Override
    public final KSerializer[] childSerializers() {
        // Index order matches the descriptor; the nullable wrappers mirror the elements read
        // through decodeNullableSerializableElement.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE,
                BuiltinSerializersKt.getNullable(LaunchSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(RentalSerializer.INSTANCE)};
    }

    public Object deserialize(Decoder decoder) {
        return decodePart(decoder);
    }

    public void serialize(Encoder encoder, Object value) {
        // Casts the untyped value, so anything that is not a Part fails with ClassCastException.
        encodePart(encoder, (Part) value);
    }

    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
