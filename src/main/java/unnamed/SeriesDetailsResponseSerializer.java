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

/**
 * Serializer for SeriesInfo with elements series at index 0 and volumes at index 1.
 */
public final class SeriesDetailsResponseSerializer implements GeneratedSerializer {
   public static final SeriesDetailsResponseSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   public final SeriesInfo decode(Decoder decoder) {
      SerialDescriptor desc = this.getDescriptor();
      CompositeDecoder input = decoder.beginStructure(desc);
      // Only entry 1, the volumes list serializer, is taken from this array. The series element
      // uses SeriesItemSerializer directly.
      Lazy[] childSerializers = SeriesInfo.getChildSerializers();
      // bit n is set once element n has been read
      int seenMask;
      List volumes;
      SeriesItem series;
      if (input.decodeSequentially()) {
         series = (SeriesItem)input.decodeSerializableElement(desc, 0, SeriesItemSerializer.INSTANCE, null);
         volumes = (List)input.decodeSerializableElement(desc, 1, (DeserializationStrategy)childSerializers[1].getValue(), null);
         // 3 sets both bits, because the sequential path reads both elements.
         seenMask = 3;
      } else {
         boolean reading = true;
         series = null;
         volumes = null;
         seenMask = 0;

         while(reading) {
            int index = input.decodeElementIndex(desc);
            switch(index) {
            case -1:
               reading = false;
               break;
            case 0:
               // The earlier value is passed in, so a repeated key replaces it through the
               // serializer.
               series = (SeriesItem)input.decodeSerializableElement(desc, 0, SeriesItemSerializer.INSTANCE, series);
               seenMask |= 1;
               break;
            case 1:
               volumes = (List)input.decodeSerializableElement(desc, 1, (DeserializationStrategy)childSerializers[1].getValue(), volumes);
               seenMask |= 2;
               break;
            default:
               // Indexes other than 0 and 1 throw.
               throw new UnknownFieldException(index);
            }
         }
      }

      input.endStructure(desc);
      // Both elements are registered as required. The mask reports which of them were actually
      // seen.
      return new SeriesInfo(seenMask, series, volumes, null);
   }

   public final void encode(Encoder encoder, SeriesInfo value) {
      SerialDescriptor desc = this.getDescriptor();
      CompositeEncoder output = encoder.beginStructure(desc);
      SeriesInfo.write(value, output, desc);
      output.endStructure(desc);
   }

   @Override
   public final KSerializer[] childSerializers() {
      Lazy[] childSerializers = SeriesInfo.getChildSerializers();
      // The order must match the element indexes: series first, then volumes.
      return new KSerializer[]{SeriesItemSerializer.INSTANCE, (KSerializer)childSerializers[1].getValue()};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      return decode(decoder);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      encode(encoder, (SeriesInfo)value);
   }

   @Override
   public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }

   static {
      SeriesDetailsResponseSerializer instance = new SeriesDetailsResponseSerializer();
      INSTANCE = instance;
      PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.jnovel.SeriesDetailsResponse", instance, 2);
      // False marks both elements required. Unlike the other descriptors here, no SerialOrder
      // annotations are pushed.
      generated.addElement("series", false);
      generated.addElement("volumes", false);
      descriptor = generated;
   }
}
