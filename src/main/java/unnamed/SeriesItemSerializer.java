/*
 * Converts a SeriesItem to and from kotlinx.serialization formats as a three-element structure:
 * slug, title and a nullable cover. The cover is handed to CoverSerializer, so a Cover nests
 * inside each item. encodeSeriesItem wraps SeriesItem.writeSelf in one structure. decodeSeriesItem
 * collects the values into locals, tracks the elements read as bits of a mask, and passes both to
 * the SeriesItem constructor.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class SeriesItemSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block so the descriptor is built with this instance rather than
     * null.
     */
    public static final SeriesItemSerializer INSTANCE = new SeriesItemSerializer();
    @org.jetbrains.annotations.NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The element count of 3 must match the three addElement calls; false marks each element
        // as not optional.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                "eu.kanade.tachiyomi.extension.en.jnovel.SeriesItem", INSTANCE, 3);
        serialDescriptor.addElement("slug", false);
        serialDescriptor.addElement("title", false);
        serialDescriptor.addElement("cover", false);
        descriptor = serialDescriptor;
    }
    
    private SeriesItemSerializer() {
    }
    
    @org.jetbrains.annotations.NotNull
    @java.lang.Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
    
    public final void encodeSeriesItem(@org.jetbrains.annotations.NotNull
    Encoder encoder, @org.jetbrains.annotations.NotNull
    SeriesItem value) {
        SerialDescriptor descriptor = SeriesItemSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        SeriesItem.writeSelf(value, composite, descriptor);
        composite.endStructure(descriptor);
    }
    
    @org.jetbrains.annotations.NotNull
    public final SeriesItem decodeSeriesItem(@org.jetbrains.annotations.NotNull
    Decoder decoder) {
        SerialDescriptor descriptor = SeriesItemSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        String slug = null;
        String title;
        Cover cover;
        // bit set of the elements that were read
        int seenMask;
        // Fixed-order mode reads all three elements, so the mask is 7 (bits 0, 1 and 2).
        if (composite.decodeSequentially()) {
            slug = composite.decodeStringElement(descriptor, 0);
            title = composite.decodeStringElement(descriptor, 1);
            cover = (Cover) composite.decodeNullableSerializableElement(descriptor, 2, CoverSerializer.INSTANCE, null);
            seenMask = 7;
        } else {
            title = null;
            cover = null;
            seenMask = 0;
            boolean reading = true;
            while (reading) {
                // Bits follow the index. For example, input carrying title and cover but no slug
                // yields 2 | 4 = 6 and leaves slug null.
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        slug = composite.decodeStringElement(descriptor, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        title = composite.decodeStringElement(descriptor, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        // Delegates to CoverSerializer with the earlier cover as the previous
                        // value, so a repeated cover key is decoded again over the first.
                        cover = (Cover) composite.decodeNullableSerializableElement(descriptor, 2,
                                CoverSerializer.INSTANCE, cover);
                        seenMask |= 4;
                        break;
                    default:
                        // Index -1 has already ended the loop; any other index outside 0 to 2
                        // raises UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
        }
        composite.endStructure(descriptor);
        return new SeriesItem(seenMask, slug, title, cover, null);
    }
    
    @org.jetbrains.annotations.NotNull
    @java.lang.Override
    public final KSerializer[] childSerializers() {
        // The order must match the element indices; only cover is wrapped as nullable, matching
        // how it is decoded.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE,
                BuiltinSerializersKt.getNullable(CoverSerializer.INSTANCE)};
    }

    public Object deserialize(Decoder decoder) {
        return decodeSeriesItem(decoder);
    }

    public void serialize(Encoder encoder, Object value) {
        // Casts the untyped value, so anything that is not a SeriesItem fails with
        // ClassCastException.
        encodeSeriesItem(encoder, (SeriesItem) value);
    }

    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
