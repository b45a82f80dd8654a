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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer for Volume with elements parts (a list) at index 0 and a nullable volume at index 1.
 */
public final class VolumeSerializer implements GeneratedSerializer {
   public static final VolumeSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   private VolumeSerializer() {
   }

   public final Volume decode(Decoder decoder) {
      SerialDescriptor desc = this.getDescriptor();
      CompositeDecoder input = decoder.beginStructure(desc);
      Lazy[] childSerializers = Volume.getChildSerializers();
      // bit n is set once element n has been read
      int seenMask;
      List parts;
      VolumeInfo volume;
      if (input.decodeSequentially()) {
         parts = (List)input.decodeSerializableElement(desc, 0, (DeserializationStrategy)childSerializers[0].getValue(), null);
         // The nullable decode accepts an explicit null for volume.
         volume = (VolumeInfo)input.decodeNullableSerializableElement(desc, 1, VolumeInfoSerializer.INSTANCE, null);
         // 3 sets both bits, because the sequential path reads both elements.
         seenMask = 3;
      } else {
         boolean reading = true;
         parts = null;
         volume = null;
         seenMask = 0;

         while(reading) {
            int index = input.decodeElementIndex(desc);
            if (index != -1) {
               // Index 0 is parts and index 1 is volume. Anything else throws.
               if (index != 0) {
                  if (index != 1) {
                     throw new UnknownFieldException(index);
                  }

                  // The earlier value is passed in, so a repeated key is decoded against it. The
                  // result may be null.
                  volume = (VolumeInfo)input.decodeNullableSerializableElement(desc, 1, VolumeInfoSerializer.INSTANCE, volume);
                  seenMask |= 2;
               } else {
                  parts = (List)input.decodeSerializableElement(desc, 0, (DeserializationStrategy)childSerializers[0].getValue(), parts);
                  seenMask |= 1;
               }
            } else {
               reading = false;
            }
         }
      }

      input.endStructure(desc);
      return new Volume(seenMask, parts, volume, null);
   }

   public final void encode(Encoder encoder, Volume value) {
      SerialDescriptor desc = this.getDescriptor();
      CompositeEncoder output = encoder.beginStructure(desc);
      Volume.write(value, output, desc);
      output.endStructure(desc);
   }

   @Override
   public final KSerializer[] childSerializers() {
      // getNullable wraps the volume serializer so it matches the nullable element at index 1.
      return new KSerializer[]{Volume.getChildSerializers()[0].getValue(), BuiltinSerializersKt.getNullable(VolumeInfoSerializer.INSTANCE)};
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
      encode(encoder, (Volume)value);
   }

   @Override
   public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }

   static {
      VolumeSerializer instance = new VolumeSerializer();
      INSTANCE = instance;
      PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.jnovel.Volume", instance, 2);
      // Parts is optional. Volume is required but may hold null, so input must include the key
      // even when its value is null.
      generated.addElement("parts", true);
      generated.addElement("volume", false);
      descriptor = generated;
   }
}
