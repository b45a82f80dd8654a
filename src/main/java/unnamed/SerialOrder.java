package unnamed;

import java.lang.annotation.Annotation;

import kotlinx.serialization.protobuf.ProtoNumber;

/**
 * The protobuf field number of a descriptor element, as the ProtoNumber annotation carries it.
 */
public final class SerialOrder implements ProtoNumber {
   private final int number;

   public SerialOrder(int number) {
      this.number = number;
   }

   @Override
   public int number() {
      return this.number;
   }

   @Override
   public Class<? extends Annotation> annotationType() {
      return ProtoNumber.class;
   }
}
