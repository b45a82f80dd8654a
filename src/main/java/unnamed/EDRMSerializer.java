package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ByteArraySerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer for CipherHeader with elements version at index 0 and iv at index 1.
 */
public final class EDRMSerializer implements GeneratedSerializer {
   public static final EDRMSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   public final CipherHeader decode(Decoder decoder) {
      SerialDescriptor desc = this.getDescriptor();
      CompositeDecoder input = decoder.beginStructure(desc);
      int version;
      // bit n is set once element n has been read
      int seenMask;
      byte[] iv;
      if (input.decodeSequentially()) {
         version = input.decodeIntElement(desc, 0);
         iv = (byte[])input.decodeSerializableElement(desc, 1, ByteArraySerializer.INSTANCE, null);
         // 3 sets both bits, because the sequential path reads both elements.
         seenMask = 3;
      } else {
         boolean reading = true;
         iv = null;
         seenMask = 0;
         // If version is absent it stays 0 and bit 0 stays clear. An absent iv stays null.
         version = 0;

         while(reading) {
            int index = input.decodeElementIndex(desc);
            if (index != -1) {
               if (index == 0) {
                  version = input.decodeIntElement(desc, 0);
                  seenMask |= 1;
               } else {
                  // Indexes other than 0 and 1 throw.
                  if (index != 1) {
                     throw new UnknownFieldException(index);
                  }

                  iv = (byte[])input.decodeSerializableElement(desc, 1, ByteArraySerializer.INSTANCE, iv);
                  seenMask |= 2;
               }
            } else {
               reading = false;
            }
         }
      }

      input.endStructure(desc);
      return new CipherHeader(seenMask, version, iv, null);
   }

   public final void encode(Encoder encoder, CipherHeader value) {
      SerialDescriptor desc = this.getDescriptor();
      CompositeEncoder output = encoder.beginStructure(desc);
      CipherHeader.write(value, output, desc);
      output.endStructure(desc);
   }

   @Override
   public final KSerializer[] childSerializers() {
      // The order must match the element indexes: an int for version, a byte array for iv.
      return new KSerializer[]{IntSerializer.INSTANCE, ByteArraySerializer.INSTANCE};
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
      encode(encoder, (CipherHeader)value);
   }

   @Override
   public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }

   static {
      EDRMSerializer instance = new EDRMSerializer();
      INSTANCE = instance;
      PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.jnovel.EDRM", instance, 2);
      // Version is optional, while iv is required.
      generated.addElement("version", true);
      generated.pushAnnotation(new SerialOrder(1));
      generated.addElement("iv", false);
      // The order numbers are 1 and 3, with 2 unused. Decoding still uses the element indexes 0
      // and 1, not these numbers.
      generated.pushAnnotation(new SerialOrder(3));
      descriptor = generated;
   }
}
