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
 * Serializer for E4PQSWrapper with six elements. The indexes 0 to 5 used in decode must match the
 * order of addElement calls in the static block.
 */
public final class E4PQSWrapperSerializer implements GeneratedSerializer {
   public static final E4PQSWrapperSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   private E4PQSWrapperSerializer() {
   }

   public final E4PQSWrapper decode(Decoder decoder) {
      SerialDescriptor desc = this.getDescriptor();
      CompositeDecoder input = decoder.beginStructure(desc);
      // bit n is set once element n has been read
      int seenMask;
      int type;
      int dataType;
      int dictChecksum;
      byte[] iv;
      byte[] checksum;
      byte[] data;
      // The sequential path reads every element once in descriptor order, with no index lookup.
      if (input.decodeSequentially()) {
         type = input.decodeIntElement(desc, 0);
         iv = (byte[])input.decodeSerializableElement(desc, 1, ByteArraySerializer.INSTANCE, null);
         checksum = (byte[])input.decodeSerializableElement(desc, 2, ByteArraySerializer.INSTANCE, null);
         data = (byte[])input.decodeSerializableElement(desc, 3, ByteArraySerializer.INSTANCE, null);
         dataType = input.decodeIntElement(desc, 4);
         dictChecksum = input.decodeIntElement(desc, 5);
         // 63 is 0b111111, one bit for each of the six elements, since this path reads them all.
         seenMask = 63;
      } else {
         // Absent elements keep these defaults. The seen mask tells the constructor which elements
         // were actually present.
         iv = null;
         checksum = null;
         data = null;
         type = 0;
         dataType = 0;
         dictChecksum = 0;
         seenMask = 0;

         for(boolean reading = true; reading; ) {
            // -1 means no elements remain and ends the loop. Any other value is an element index
            // from the descriptor.
            int index = input.decodeElementIndex(desc);
            switch(index) {
            case -1:
               reading = false;
               break;
            case 0:
               type = input.decodeIntElement(desc, 0);
               seenMask |= 1;
               break;
            case 1:
               // The current value is passed in, so a repeated key is decoded with the earlier
               // value as its previous value.
               iv = (byte[])input.decodeSerializableElement(desc, 1, ByteArraySerializer.INSTANCE, iv);
               seenMask |= 2;
               break;
            case 2:
               checksum = (byte[])input.decodeSerializableElement(desc, 2, ByteArraySerializer.INSTANCE, checksum);
               seenMask |= 4;
               break;
            case 3:
               data = (byte[])input.decodeSerializableElement(desc, 3, ByteArraySerializer.INSTANCE, data);
               seenMask |= 8;
               break;
            case 4:
               dataType = input.decodeIntElement(desc, 4);
               seenMask |= 16;
               break;
            case 5:
               dictChecksum = input.decodeIntElement(desc, 5);
               seenMask |= 32;
               break;
            default:
               // Indexes outside 0..5 throw instead of being skipped.
               throw new UnknownFieldException(index);
            }
         }
      }

      // Must run after all reads so the decoder sees a balanced begin and end.
      input.endStructure(desc);
      return new E4PQSWrapper(seenMask, type, iv, checksum, data, dataType, dictChecksum, null);
   }

   public final void encode(Encoder encoder, E4PQSWrapper value) {
      SerialDescriptor desc = this.getDescriptor();
      CompositeEncoder output = encoder.beginStructure(desc);
      E4PQSWrapper.write(value, output, desc);
      output.endStructure(desc);
   }

   @Override
   public final KSerializer[] childSerializers() {
      // Array positions match element indexes: an int, three byte arrays, then two ints.
      KSerializer[] serializers = new KSerializer[6];
      IntSerializer intSerializer = IntSerializer.INSTANCE;
      serializers[0] = intSerializer;
      ByteArraySerializer byteArraySerializer = ByteArraySerializer.INSTANCE;
      serializers[1] = byteArraySerializer;
      serializers[2] = byteArraySerializer;
      serializers[3] = byteArraySerializer;
      serializers[4] = intSerializer;
      serializers[5] = intSerializer;
      return serializers;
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
      encode(encoder, (E4PQSWrapper)value);
   }

   @Override
   public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }

   static {
      E4PQSWrapperSerializer instance = new E4PQSWrapperSerializer();
      INSTANCE = instance;
      PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.jnovel.E4PQSWrapper", instance, 6);
      // True marks the element optional, so input may omit it without an error.
      generated.addElement("type", true);
      // Attaches to the element just added, so it must follow its addElement. The order numbers
      // run 1 to 6 while element indexes run 0 to 5.
      generated.pushAnnotation(new SerialOrder(1));
      generated.addElement("iv", true);
      generated.pushAnnotation(new SerialOrder(2));
      generated.addElement("checksum", true);
      generated.pushAnnotation(new SerialOrder(3));
      generated.addElement("data", true);
      generated.pushAnnotation(new SerialOrder(4));
      generated.addElement("dataType", true);
      generated.pushAnnotation(new SerialOrder(5));
      generated.addElement("dictChecksum", true);
      generated.pushAnnotation(new SerialOrder(6));
      descriptor = generated;
   }
}
