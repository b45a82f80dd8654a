/*
 * Reads and writes 64-bit values in byte arrays with the least significant byte first, one at a
 * time or in runs. readLong and readLongs assemble each long from two 32-bit halves. writeLong and
 * writeLongs emit bytes by shifting the value right in steps of 8. The single INSTANCE holds no
 * state, and every instance of the class compares equal to it.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class LittleEndianConverter extends ByteOrderConverter {
    public static final LittleEndianConverter INSTANCE = new LittleEndianConverter();
    
    private LittleEndianConverter() {
    }

    public long readLong(byte[] bytes, int offset) {
        byte byte0 = bytes[offset];
        byte byte1 = bytes[offset + 1];
        byte byte2 = bytes[offset + 2];
        byte byte3 = bytes[offset + 3];
        byte byte4 = bytes[offset + 4];
        byte byte5 = bytes[offset + 5];
        byte byte6 = bytes[offset + 6];
        byte byte7 = bytes[offset + 7];
        // Each half is built as an int, where byte3 or byte7 shifted by 24 carries the sign;
        // masking with 0xffffffffL drops that sign extension before the high half is shifted up
        // 32. Example: bytes 01 00 00 00 00 00 00 80 give 0x8000000000000001.
        return (byte0 & 0xff | (byte1 & 0xff) << 8 | (byte2 & 0xff) << 16 | byte3 << 24) & 0xffffffffL
                | ((byte7 << 24 | (byte4 & 0xff | (byte5 & 0xff) << 8 | (byte6 & 0xff) << 16)) & 0xffffffffL) << 32;
    }

    // writes bytes fromByte until toByte of the value, lowest first
    public byte[] writeLong(long value, byte[] dest, int offset, int fromByte, int toByte) {
        // Whole-value path: all eight bytes are written at once, without the loop.
        if (toByte == 8 && fromByte == 0) {
            dest[offset] = (byte) (int) value;
            dest[offset + 1] = (byte) (int) (value >>> 8);
            dest[offset + 2] = (byte) (int) (value >>> 16);
            dest[offset + 3] = (byte) (int) (value >>> 24);
            dest[offset + 4] = (byte) (int) (value >>> 32);
            dest[offset + 5] = (byte) (int) (value >>> 40);
            dest[offset + 6] = (byte) (int) (value >>> 48);
            dest[offset + 7] = (byte) (int) (value >>> 56);
            return dest;
        }
        // Writes byte number fromByte of the value at dest[offset] and advances both. For value
        // 0x0A0B0C0D with fromByte 1 and toByte 3, this stores 0x0C at offset and 0x0B at
        // offset+1.
        while (fromByte < toByte) {
            dest[offset] = (byte) (int) (value >>> fromByte * 8);
            fromByte++;
            offset++;
        }
        return dest;
    }

    /**
     * Packs source[fromIndex] up to, but not including, source[toIndex] into dest, 8 bytes per
     * element starting at offset, so n elements fill 8n bytes.
     */
    public byte[] writeLongs(long[] source, byte[] dest, int offset, int fromIndex, int toIndex) {
        for (; fromIndex < toIndex; fromIndex++) {
            long value = source[fromIndex];
            dest[offset] = (byte) (int) value;
            dest[offset + 1] = (byte) (int) (value >>> 8);
            dest[offset + 2] = (byte) (int) (value >>> 16);
            dest[offset + 3] = (byte) (int) (value >>> 24);
            dest[offset + 4] = (byte) (int) (value >>> 32);
            dest[offset + 5] = (byte) (int) (value >>> 40);
            dest[offset + 6] = (byte) (int) (value >>> 48);
            dest[offset + 7] = (byte) (int) (value >>> 56);
            offset += 8;
        }
        return dest;
    }

    // reads the bytes from fromByte until toByte into dest, starting at offset
    public long[] readLongs(byte[] source, long[] dest, int offset, int fromByte, int toByte) {
        // fromByte and toByte index the source, while offset indexes dest. Each pass consumes 8
        // bytes and yields one long, so bytes 0 to 16 fill dest[offset] and dest[offset+1].
        while (fromByte < toByte) {
            byte byte0 = source[fromByte];
            byte byte1 = source[fromByte + 1];
            byte byte2 = source[fromByte + 2];
            byte byte3 = source[fromByte + 3];
            byte byte4 = source[fromByte + 4];
            byte byte5 = source[fromByte + 5];
            byte byte6 = source[fromByte + 6];
            byte byte7 = source[fromByte + 7];
            // The low half is masked with 0xffffffffL when combined, so a set top bit in byte3
            // does not fill the high 32 bits with ones.
            int low = byte0 & 0xff | (byte1 & 0xff) << 8 | (byte2 & 0xff) << 16 | byte3 << 24;
            dest[offset] = ((byte4 & 0xff | (byte5 & 0xff) << 8 | (byte6 & 0xff) << 16 | byte7 << 24) & 0xffffffffL) << 32
                    | 0xffffffffL & low;
            fromByte += 8;
            offset++;
        }
        return dest;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        // Equality depends only on the class, which fits a converter that carries no state.
        return other instanceof LittleEndianConverter;
    }

    @java.lang.Override
    public int hashCode() {
        // The hash comes from the class alone, so it stays consistent with equals.
        return Reflection.getOrCreateKotlinClass(LittleEndianConverter.class).hashCode() + 527;
    }
}
