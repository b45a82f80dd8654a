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
 * Serializer for VariantList, a structure with the single element variants at index 0.
 */
public final class LinkSerializer implements GeneratedSerializer<VariantList> {
   public static final LinkSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   public final VariantList decode(Decoder decoder) {
      SerialDescriptor desc = this.getDescriptor();
      CompositeDecoder input = decoder.beginStructure(desc);
      // The variants serializer comes from VariantList's lazy array and is resolved by getValue
      // each time it is used.
      Lazy[] childSerializers = VariantList.getChildSerializers();
      // bit 0 is set once the variants element has been read
      int seenMask = 1;
      List variants;
      if (input.decodeSequentially()) {
         variants = (List)input.decodeSerializableElement(desc, 0, (DeserializationStrategy)childSerializers[0].getValue(), null);
      } else {
         boolean reading = true;
         variants = null;
         seenMask = 0;

         while(reading) {
            int index = input.decodeElementIndex(desc);
            if (index != -1) {
               // Only index 0 exists, so any other index throws.
               if (index != 0) {
                  throw new UnknownFieldException(index);
               }

               variants = (List)input.decodeSerializableElement(desc, 0, (DeserializationStrategy)childSerializers[0].getValue(), variants);
               // Assigned rather than OR-ed because there is only one bit.
               seenMask = 1;
            } else {
               reading = false;
            }
         }
      }

      input.endStructure(desc);
      // If the input had no variants element, variants stays null and the mask is 0.
      return new VariantList(seenMask, variants, null);
   }

   public final void encode(Encoder encoder, VariantList value) {
      SerialDescriptor desc = this.getDescriptor();
      CompositeEncoder output = encoder.beginStructure(desc);
      VariantList.write(value, output, desc);
      output.endStructure(desc);
   }

   @Override
   public final KSerializer[] childSerializers() {
      // One entry, matching the single element in the descriptor.
      return new KSerializer[]{VariantList.getChildSerializers()[0].getValue()};
   }

   @Override
   public VariantList deserialize(Decoder decoder) {
      return decode(decoder);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, VariantList value) {
      encode(encoder, value);
   }

   @Override
   public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }

   static {
      LinkSerializer instance = new LinkSerializer();
      INSTANCE = instance;
      PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.jnovel.Link", instance, 1);
      // Optional, so input may omit variants.
      generated.addElement("variants", true);
      generated.pushAnnotation(new SerialOrder(1));
      descriptor = generated;
   }
}
