package unnamed

/**
 * Reads a 128-byte message block as the 16 little-endian 64-bit words that BLAKE2b mixes.
 */
internal object StateCodec {
    fun decode(bytes: ByteArray, offset: Int): LongArray =
        LittleEndianConverter.INSTANCE.readLongs(bytes, LongArray(16), 0, offset, offset + 128)

    fun copy(words: LongArray): LongArray = words.copyOf()
}
