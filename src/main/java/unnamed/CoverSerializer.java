/*
 * Converts a Cover to and from any kotlinx.serialization format as a structure with a single
 * element, coverUrl, which holds a nullable string. encodeCover passes the field writing to
 * Cover.writeSelf between beginStructure and endStructure. decodeCover reads the element either in
 * fixed order or by asking the decoder for indices, then builds the Cover with a mask of the
 * elements it saw. serialize and deserialize are the untyped entry points that route to these two
 * methods.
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

public final class CoverSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block, so INSTANCE is already set when the block passes it to the
     * descriptor as its serializer; swapping the two would hand the descriptor null.
     */
    public static final CoverSerializer INSTANCE = new CoverSerializer();
    @org.jetbrains.annotations.NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The serial name plus an element count of 1; the false passed to addElement marks
        // coverUrl as not optional.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                "eu.kanade.tachiyomi.extension.en.jnovel.Cover", INSTANCE, 1);
        serialDescriptor.addElement("coverUrl", false);
        descriptor = serialDescriptor;
    }
    
    private CoverSerializer() {
    }
    
    @org.jetbrains.annotations.NotNull
    @java.lang.Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
    
    public final void encodeCover(@org.jetbrains.annotations.NotNull
    Encoder encoder, @org.jetbrains.annotations.NotNull
    Cover value) {
        SerialDescriptor descriptor = CoverSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        Cover.writeSelf(value, composite, descriptor);
        composite.endStructure(descriptor);
    }
    
    @org.jetbrains.annotations.NotNull
    public final Cover decodeCover(@org.jetbrains.annotations.NotNull
    Decoder decoder) {
        SerialDescriptor descriptor = CoverSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // bit set of the elements that were read
        int seenMask = 1;
        String coverUrl;
        // True only when the format promises every element in declaration order, so the index loop
        // can be skipped.
        if (composite.decodeSequentially()) {
            coverUrl = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, null);
        } else {
            coverUrl = null;
            seenMask = 0;
            boolean reading = true;
            while (reading) {
                // Index -1 means no elements remain; any index other than 0 is not part of this
                // structure and aborts decoding with UnknownFieldException.
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // The earlier value is passed as the previous value, so a repeated
                        // coverUrl key is decoded again over what was read first.
                        coverUrl = (String) composite.decodeNullableSerializableElement(descriptor, 0,
                                StringSerializer.INSTANCE, coverUrl);
                        seenMask = 1;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
        }
        composite.endStructure(descriptor);
        // The mask is 0 for input without a coverUrl key and 1 otherwise; the trailing null fills
        // the last constructor argument.
        return new Cover(seenMask, coverUrl, null);
    }
    
    @org.jetbrains.annotations.NotNull
    @java.lang.Override
    public final KSerializer[] childSerializers() {
        // One serializer per element, in index order; the nullable wrapper matches coverUrl being
        // read with decodeNullableSerializableElement.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    public Object deserialize(Decoder decoder) {
        return decodeCover(decoder);
    }

    public void serialize(Encoder encoder, Object value) {
        encodeCover(encoder, (Cover) value);
    }

    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
