/*
 * Converts a VolumeInfo to and from kotlinx.serialization formats as a two-element structure.
 * creators is a nullable list whose serializer comes lazily from VolumeInfo.lazyChildSerializers,
 * and owned is a nullable boolean. encodeVolumeInfo wraps VolumeInfo.writeSelf in one structure.
 * decodeVolumeInfo reads the elements in fixed order or by index, sets a bit for each element
 * seen, and passes that mask with the values to the VolumeInfo constructor.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;

import kotlinx.serialization.DeserializationStrategy;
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class VolumeInfoSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block so the descriptor is built with this instance rather than
     * null.
     */
    public static final VolumeInfoSerializer INSTANCE = new VolumeInfoSerializer();
    @org.jetbrains.annotations.NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The element count of 2 matches the two addElement calls; false marks both as not
        // optional.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                "eu.kanade.tachiyomi.extension.en.jnovel.VolumeInfo", INSTANCE, 2);
        serialDescriptor.addElement("creators", false);
        serialDescriptor.addElement("owned", false);
        descriptor = serialDescriptor;
    }
    
    private VolumeInfoSerializer() {
    }
    
    @org.jetbrains.annotations.NotNull
    @java.lang.Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
    
    public final void encodeVolumeInfo(@org.jetbrains.annotations.NotNull
    Encoder encoder, @org.jetbrains.annotations.NotNull
    VolumeInfo value) {
        SerialDescriptor descriptor = VolumeInfoSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        VolumeInfo.writeSelf(value, composite, descriptor);
        composite.endStructure(descriptor);
    }
    
    @org.jetbrains.annotations.NotNull
    public final VolumeInfo decodeVolumeInfo(@org.jetbrains.annotations.NotNull
    Decoder decoder) {
        SerialDescriptor descriptor = VolumeInfoSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // getValue on an entry creates the list serializer on first use and returns the same one
        // on later calls.
        Lazy[] serializers = VolumeInfo.lazyChildSerializers();
        List creators;
        Boolean owned;
        // bit set of the elements that were read
        int seenMask;
        // Both elements are read in fixed order, so the mask is 3; either one may still come back
        // null, since both are nullable.
        if (composite.decodeSequentially()) {
            creators = (List) composite.decodeNullableSerializableElement(descriptor, 0,
                    (DeserializationStrategy) serializers[0].getValue(), null);
            owned = (Boolean) composite.decodeNullableSerializableElement(descriptor, 1, BooleanSerializer.INSTANCE, null);
            seenMask = 3;
        } else {
            creators = null;
            owned = null;
            seenMask = 0;
            boolean reading = true;
            while (reading) {
                // Index -1 ends the loop. Input with only owned gives mask 2 and leaves creators
                // null, while an index above 1 raises UnknownFieldException.
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // The current list is passed as the previous value, so a repeated creators
                        // key is decoded again over the first.
                        creators = (List) composite.decodeNullableSerializableElement(descriptor, 0,
                                (DeserializationStrategy) serializers[0].getValue(), creators);
                        seenMask |= 1;
                        break;
                    case 1:
                        owned = (Boolean) composite.decodeNullableSerializableElement(descriptor, 1,
                                BooleanSerializer.INSTANCE, owned);
                        seenMask |= 2;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
        }
        composite.endStructure(descriptor);
        return new VolumeInfo(seenMask, creators, owned, null);
    }
    
    @org.jetbrains.annotations.NotNull
    @java.lang.Override
    public final KSerializer[] childSerializers() {
        // Wraps the lazy list serializer in getNullable here. Decoding passes it unwrapped to
        // decodeNullableSerializableElement, which handles null itself.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(VolumeInfo.lazyChildSerializers()[0].getValue()),
                BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
    }

    public Object deserialize(Decoder decoder) {
        return decodeVolumeInfo(decoder);
    }

    public void serialize(Encoder encoder, Object value) {
        // Casts the untyped value, so anything that is not a VolumeInfo fails with
        // ClassCastException.
        encodeVolumeInfo(encoder, (VolumeInfo) value);
    }

    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
