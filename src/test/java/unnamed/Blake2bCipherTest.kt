package unnamed

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

/**
 * Expected digests are those of Python's hashlib.blake2b with the same parameters.
 */
class Blake2bCipherTest {
    private fun blake2b(
        digestLength: Int = 64,
        keyLen: Int = 0,
        salt: ByteArray? = null,
        personalization: ByteArray? = null,
    ) = Blake2bCipher("BLAKE2b", digestLength, false, keyLen, 1, 1, 0, 0L, 0, 0, salt, personalization)

    private fun bytes(count: Int) = ByteArray(count) { it.toByte() }

    private fun Blake2bCipher.hex(vararg pieces: ByteArray): String {
        pieces.forEach { update(it) }
        return digest().joinToString("") { "%02x".format(it) }
    }

    @Test
    fun digestOfAbcIsRfc7693sVector() {
        assertEquals(
            "ba80a53f981c4d0d6a2797b69f12f6e94c212f14685ac4b74b12bb6fdbffa2d1" +
                "7d87c5392aab792dc252d5de4533cc9518d38aa8dbf1925ab92386edd4009923",
            blake2b().hex("abc".toByteArray()),
        )
    }

    @Test
    fun blockBoundaries() {
        assertEquals(
            "786a02f742015903c6c6fd852552d272912f4740e15847618a86e217f71f5419" +
                "d25e1031afee585313896444934eb04b903a685b1448b755d56f701afe9be2ce",
            blake2b().hex(),
        )
        assertEquals(
            "2319e3789c47e2daa5fe807f61bec2a1a6537fa03f19ff32e87eecbfd64b7e0e" +
                "8ccff439ac333b040f19b0c4ddd11a61e24ac1fe0f10a039806c5dcc0da3d115",
            blake2b().hex(bytes(128)),
        )
        assertEquals(
            "f59711d44a031d5f97a9413c065d1e614c417ede998590325f49bad2fd444d3e" +
                "4418be19aec4e11449ac1a57207898bc57d76a1bcf3566292c20c683a5c4648f",
            blake2b().hex(bytes(129)),
        )
        val message = bytes(1000)
        val pieces = listOf(0..0, 1..127, 128..255, 256..555, 556..999).map { message.sliceArray(it) }
        assertEquals(
            "9fe687126e6566313081b43167cbfa0b4f721b45a5afd4076af327765d63a616" +
                "478ffbd1cd5fbe4033e8638b8bcf8de6b3978b54a30f1d9d8d68fbe66c2b74cf",
            blake2b().hex(*pieces.toTypedArray()),
        )
    }

    @Test
    fun digestLengthEndingInsideAWord() {
        assertEquals("384264f676f39536840523f284921cdc68b6846b", blake2b(digestLength = 20).hex("abc".toByteArray()))
    }

    @Test
    fun parameterBlock() {
        val salted = blake2b(salt = bytes(16), personalization = ByteArray(16) { (it + 16).toByte() })
        assertEquals(
            "4c250e3899299f4705d220d1d0393a7407554308252e36ee3b5a9657854682ce" +
                "aff1bedc20a2d5240326843632d474dcf854356c11601f348e67b334603df08c",
            salted.hex("abc".toByteArray()),
        )
        // The key is fed as a first block, padded with zeros to 128 bytes.
        assertEquals(
            "9af0244b7da7fe29d90a89727e06a0c93977ce1ad7edcb76ac0b24142194ea00" +
                "c77be4a1d3fededd31d5a593625a508e742fc90d708f8b48a5c246e4e8e42d94",
            blake2b(keyLen = 32).hex(bytes(32).copyOf(128), "abc".toByteArray()),
        )
        val tree = Blake2bCipher("BLAKE2b", 32, true, 0, 2, 3, 4096, (1L shl 40) + 5, 1, 64, null, null)
        assertEquals("0434ce30ee10420280ae2f25059d1c7301f2423fe6ea3c893711019b0f9cc8cb", tree.hex("abc".toByteArray()))
    }

    @Test
    fun resetAndCopy() {
        val expected = blake2b().hex(bytes(300))
        val cipher = blake2b()
        assertEquals(expected, cipher.hex(bytes(300)))
        // After a digest, the same object hashes like a new one.
        assertEquals(expected, cipher.hex(bytes(300)))
        // reset drops the blocks and the buffered bytes fed so far.
        cipher.update(bytes(200))
        cipher.reset()
        assertEquals(expected, cipher.hex(bytes(300)))

        val original = blake2b()
        original.update(bytes(200))
        val copy = original.copy()
        copy.update(bytes(100))
        assertEquals(blake2b().hex(bytes(200), bytes(100)), copy.hex())
        original.update("abc".toByteArray())
        assertEquals(blake2b().hex(bytes(200), "abc".toByteArray()), original.hex())
    }

    @Test
    fun counterCarriesAndChecksItsArguments() {
        val counter = WideLongCounter(-8L, 5L, 8L)
        counter.increment()
        assertEquals(0L, counter.lo)
        assertEquals(6L, counter.hi)
        val sum = WideLongCounter(-128L, 0L, 128L).add(200)
        assertEquals(72L, sum.lo)
        assertEquals(1L, sum.hi)
        // Their hash codes collide, yet the positions differ.
        assertNotEquals(WideLongCounter(0L, 31L, 8L).add(0), WideLongCounter(0L, 0L, 8L).add(1))
        assertEquals(WideLongCounter(0L, 0L, 8L).add(1), WideLongCounter(0L, 0L, 8L).add(1))

        val messages = listOf(
            { WideLongCounter(0L) } to "incrementBy[0] must be greater than 0",
            { WideLongCounter(1L shl 41) } to "incrementBy[2199023255552] must be less than or equal to 1099511627776",
            { WideLongCounter(12L) } to "incrementBy[12] must be a factor of 8",
            { WideLongCounter(24L) } to "Long.MIN_VALUE % incrementBy[24] != 0",
            { WideLongCounter(8L, 0L, 16L) } to "lo must be a factor of incrementBy[16]",
        )
        for ((make, message) in messages) {
            assertEquals(message, assertThrows(IllegalArgumentException::class.java) { make() }.message)
        }
    }
}
