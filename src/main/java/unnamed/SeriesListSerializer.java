/*
 * Converts a SeriesList to and from kotlinx.serialization formats as a two-element structure: a
 * series list and a nextPageToken string. The serializer for the list comes lazily from
 * SeriesList.lazyChildSerializers. encodeSeriesList wraps SeriesList.writeSelf in one structure.
 * decodeSeriesList reads both elements, records them as bits of a mask, and passes the mask and
 * values to the SeriesList constructor. This class is typed to SeriesList, so serialize and
 * deserialize need no casts.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class SeriesListSerializer implements GeneratedSerializer<SeriesList> {
    /**
     * Declared before the static block so the descriptor is built with this instance rather than
     * null.
     */
    public static final SeriesListSerializer INSTANCE = new SeriesListSerializer();
    @org.jetbrains.annotations.NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The element count of 2 matches the two addElement calls; false marks both as not
        // optional.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                "eu.kanade.tachiyomi.extension.en.jnovel.SeriesList", INSTANCE, 2);
        serialDescriptor.addElement("series", false);
        serialDescriptor.addElement("nextPageToken", false);
        descriptor = serialDescriptor;
    }
    
    @org.jetbrains.annotations.NotNull
    @java.lang.Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
    
    public final void encodeSeriesList(@org.jetbrains.annotations.NotNull
    Encoder encoder, @org.jetbrains.annotations.NotNull
    SeriesList value) {
        SerialDescriptor descriptor = SeriesListSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        SeriesList.writeSelf(value, composite, descriptor);
        composite.endStructure(descriptor);
    }
    
    @org.jetbrains.annotations.NotNull
    public final SeriesList decodeSeriesList(@org.jetbrains.annotations.NotNull
    Decoder decoder) {
        SerialDescriptor descriptor = SeriesListSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // The Lazy array is fetched on each decode; getValue creates the list serializer on first
        // use and returns the same one afterwards.
        Lazy[] serializers = SeriesList.lazyChildSerializers();
        List series;
        String nextPageToken;
        // bit set of the elements that were read
        int seenMask;
        // Fixed-order mode reads both elements, so the mask is 3.
        if (composite.decodeSequentially()) {
            // series is decoded as a non-nullable element, which matches childSerializers, where
            // it is not wrapped in getNullable.
            series = (List) composite.decodeSerializableElement(descriptor, 0,
                    (DeserializationStrategy) serializers[0].getValue(), null);
            nextPageToken = composite.decodeStringElement(descriptor, 1);
            seenMask = 3;
        } else {
            series = null;
            nextPageToken = null;
            seenMask = 0;
            boolean reading = true;
            while (reading) {
                // Index -1 ends the loop. Each element sets its own bit, so input with only
                // nextPageToken gives mask 2 and leaves series null. An index above 1 raises
                // UnknownFieldException.
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // The list read so far is passed as the previous value, so a repeated
                        // series key is decoded again over the first.
                        series = (List) composite.decodeSerializableElement(descriptor, 0,
                                (DeserializationStrategy) serializers[0].getValue(), series);
                        seenMask |= 1;
                        break;
                    case 1:
                        nextPageToken = composite.decodeStringElement(descriptor, 1);
                        seenMask |= 2;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
        }
        composite.endStructure(descriptor);
        return new SeriesList(seenMask, series, nextPageToken, null);
    }
    
    @org.jetbrains.annotations.NotNull
    @java.lang.Override
    public final KSerializer[] childSerializers() {
        // Uses the same lazy serializer as decoding, so the descriptor and the decoder agree on
        // the list's serializer.
        return new KSerializer[]{SeriesList.lazyChildSerializers()[0].getValue(), StringSerializer.INSTANCE};
    }

    public SeriesList deserialize(Decoder decoder) {
        return decodeSeriesList(decoder);
    }

    public void serialize(Encoder encoder, SeriesList value) {
        // Typed parameter, so no cast is needed here.
        encodeSeriesList(encoder, value);
    }

    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
