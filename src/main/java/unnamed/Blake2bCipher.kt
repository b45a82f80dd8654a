/*
 * Computes a BLAKE2b digest over 128-byte blocks, mixing the parameter fields (digest length, key
 * length, fanout, depth, leaf and node data, salt, personalization) into the chaining words h at
 * construction and again on reset. compress always lags one block behind: each call finishes the
 * block held in messageWords and then holds back the new one. That leaves the last block pending
 * when processBlock runs, so it can be compressed with the final-block flag. processBlock, reached
 * through doFinal, finishes that pending block and writes digestLength bytes of h little-endian;
 * after that h holds finished state, so reset must run before the instance hashes again. v is
 * scratch space rebuilt for every compression, while h, messageWords and mCounter carry state
 * between calls.
 */
package unnamed

/**
 * BLAKE2b based digest implementation.
 */
internal class Blake2bCipher : CipherBase {
	/**
	 * The BLAKE2b State vector, represented as an array of Long values.
	 */
	private val v: LongArray // v vector with 16 64-bit words

	/**
	 * The BLAKE2b hash value (output, h0-h7), represented as an array of Long values (State hash
	 * state, 8 64-bit words)
	 */
	private val h: LongArray // Output and hash vector (State hash state, 8 64-bit words)

	/**
	 * The most recent 128-byte message block as 16 words, held back until the next block or the
	 * final call arrives
	 */
	private var messageWords: LongArray?

	/**
	 * Counter of the processed message bytes
	 */
	private val mCounter: WideLongCounter

	/**
	 * Forwards every parameter, plus a block size of 128, to the base class, then reads them back
	 * from the base-class properties to build h.
	 */
	constructor(
		algo: String,
		digestLength: Int,
		isFinalNode: Boolean,
		keyLen: Int,
		fanout: Int,
		depth: Int,
		leafLength: Int,
		nodeOffset: Long,
		nodeDepth: Int,
		innerHashLength: Int,
		salt: ByteArray?,
		personalization: ByteArray?
	) : super(
		algo, 128, digestLength, isFinalNode,
		keyLen, fanout, depth, leafLength, nodeOffset, nodeDepth, innerHashLength, salt,
		personalization
	) {
		v = LongArray(16)
		h = LongArray(8)

		val saltBytes = this.salt
		val personalizationBytes = this.personalization
		// Packs the first parameter word: digest length in bits 0-7, key length in 8-15, fanout in
		// 16-23, depth in 24-31 and leaf length in the upper 32 bits. For example, digest length
		// 64, no key, fanout 1, depth 1 and leaf length 0 give 0x01010040, which is XORed into
		// IV[0].
		h[0] = IV[0] xor (
			(this.digestLength()
					or (keyLength shl 8)
					or (this.fanout shl 16)
					or (this.depth shl 24)
					).toLong()
					or (this.leafLength.toLong() shl Integer.SIZE)
			)
		h[1] = IV[1] xor this.nodeOffset
		// Node depth sits in the lowest byte and inner hash length in the next byte; h[3] and the
		// remaining words start as plain IV unless salt or personalization apply.
		h[2] = IV[2] xor (this.nodeDepth or (this.innerHashLength shl 8)).toLong()
		h[3] = IV[3]
		// A salt must supply at least 16 bytes, read as two little-endian longs for h[4] and h[5],
		// while a null salt leaves those words as IV; personalization follows the same rule for
		// h[6] and h[7].
		if (saltBytes == null) {
			h[4] = IV[4]
			h[5] = IV[5]
		} else {
			h[4] = IV[4] xor LittleEndianConverter.INSTANCE.readLong(saltBytes, 0)
			h[5] = IV[5] xor LittleEndianConverter.INSTANCE.readLong(saltBytes, 8)
		}
		if (personalizationBytes == null) {
			h[6] = IV[6]
			h[7] = IV[7]
		} else {
			h[6] = IV[6] xor LittleEndianConverter.INSTANCE.readLong(personalizationBytes, 0)
			h[7] = IV[7] xor LittleEndianConverter.INSTANCE.readLong(personalizationBytes, 8)
		}
		// Null marks that no block has arrived yet, and both compress and processBlock branch on
		// it.
		messageWords = null // Assigned on the first block
		// The counter is built with 128, the block size, and its lo and hi words become the
		// byte-count input placed in v[12] and v[13].
		mCounter =
			WideLongCounter(128L)
	}

	final override fun compress(message: ByteArray, messageOffset: Int) {
		// Example: blocks A, B and C arrive in three calls; the first stores A, the second
		// compresses A and stores B, the third compresses B and stores C, which leaves C for
		// processBlock.
		if (messageWords == null) { // The first block is only held back
			messageWords = StateCodec.decode(message, messageOffset)
		} else {
			// The counter advances before compressing, so the held-back block is hashed with a
			// count that already includes it.
			mCounter.increment()
			val messageWords = messageWords!!
			// v is rebuilt for each compression: v[0..7] come from h, v[8..11] from IV[0..3], and
			// v[12..13] are the counter XOR IV[4..5]. v[14..15] stay as plain IV[6..7] because a
			// block compressed here is never the last one.
			h.copyInto(
				v
			)
			IV.copyInto(
				v,
				h.size,
				0,
				4
			)
			v[12] = IV[4] xor mCounter.lo
			v[13] = IV[5] xor mCounter.hi
			v[14] = IV[6]
			v[15] = IV[7]
			val sigma = sigma()
			// Twelve rounds, each applying G to the four columns (G0-G3) and then to the four
			// diagonals (G4-G7), with rotations of 32, 24, 16 and 63 bits. sigma() must give at
			// least 12 rows of 16 indices, and each row picks the pair of message words used by
			// each G.
			for (round in 0 until 12) {
				// G0
				val sg = sigma[round]
				var x1 = messageWords[sg[0].toInt()]
				var y1 = messageWords[sg[1].toInt()]
				var t = v[0] + v[4] + x1
				var d = (v[12] xor t).rotateRight(32)
				var c = v[8] + d
				var b = (v[4] xor c).rotateRight(24)
				v[0] = t + b + y1
				v[12] = (d xor v[0]).rotateRight(16)
				v[8] = c + v[12]
				v[4] = (b xor v[8]).rotateRight(63)

				// G1
				x1 = messageWords[sg[2].toInt()]
				y1 = messageWords[sg[3].toInt()]
				t = v[1] + v[5] + x1
				d = (v[13] xor t).rotateRight(32)
				c = v[9] + d
				b = (v[5] xor c).rotateRight(24)
				v[1] = t + b + y1
				v[13] = (d xor v[1]).rotateRight(16)
				v[9] = c + v[13]
				v[5] = (b xor v[9]).rotateRight(63)

				// G2
				x1 = messageWords[sg[4].toInt()]
				y1 = messageWords[sg[5].toInt()]
				t = v[2] + v[6] + x1
				d = (v[14] xor t).rotateRight(32)
				c = v[10] + d
				b = (v[6] xor c).rotateRight(24)
				v[2] = t + b + y1
				v[14] = (d xor v[2]).rotateRight(16)
				v[10] = c + v[14]
				v[6] = (b xor v[10]).rotateRight(63)

				// G3
				x1 = messageWords[sg[6].toInt()]
				y1 = messageWords[sg[7].toInt()]
				t = v[3] + v[7] + x1
				d = (v[15] xor t).rotateRight(32)
				c = v[11] + d
				b = (v[7] xor c).rotateRight(24)
				v[3] = t + b + y1
				v[15] = (d xor v[3]).rotateRight(16)
				v[11] = c + v[15]
				v[7] = (b xor v[11]).rotateRight(63)

				// G4
				x1 = messageWords[sg[8].toInt()]
				y1 = messageWords[sg[9].toInt()]
				t = v[0] + v[5] + x1
				d = (v[15] xor t).rotateRight(32)
				c = v[10] + d
				b = (v[5] xor c).rotateRight(24)
				v[0] = t + b + y1
				v[15] = (d xor v[0]).rotateRight(16)
				v[10] = c + v[15]
				v[5] = (b xor v[10]).rotateRight(63)

				// G5
				x1 = messageWords[sg[10].toInt()]
				y1 = messageWords[sg[11].toInt()]
				t = v[1] + v[6] + x1
				d = (v[12] xor t).rotateRight(32)
				c = v[11] + d
				b = (v[6] xor c).rotateRight(24)
				v[1] = t + b + y1
				v[12] = (d xor v[1]).rotateRight(16)
				v[11] = c + v[12]
				v[6] = (b xor v[11]).rotateRight(63)

				// G6
				x1 = messageWords[sg[12].toInt()]
				y1 = messageWords[sg[13].toInt()]
				t = v[2] + v[7] + x1
				d = (v[13] xor t).rotateRight(32)
				c = v[8] + d
				b = (v[7] xor c).rotateRight(24)
				v[2] = t + b + y1
				v[13] = (d xor v[2]).rotateRight(16)
				v[8] = c + v[13]
				v[7] = (b xor v[8]).rotateRight(63)

				// G7
				x1 = messageWords[sg[14].toInt()]
				y1 = messageWords[sg[15].toInt()]
				t = v[3] + v[4] + x1
				d = (v[14] xor t).rotateRight(32)
				c = v[9] + d
				b = (v[4] xor c).rotateRight(24)
				v[3] = t + b + y1
				v[14] = (d xor v[3]).rotateRight(16)
				v[9] = c + v[14]
				v[4] = (b xor v[9]).rotateRight(63)
			}
			// Feed-forward: both halves of v are folded into h, which, together with the counter,
			// is the only state the next block sees.
			for (index in 0 until 8) {
				h[index] = h[index] xor v[index] xor v[(index
						+ 8)]
			}
			// Hold back the current block for the next call
			LittleEndianConverter.INSTANCE.readLongs(message, messageWords, 0, messageOffset, messageOffset + 128)
		}
	}

	/**
	 * Finishes the hash. message is always read from index 0, and messageOffset is added to the
	 * counter as the byte position of the final block.
	 */
	final override fun processBlock(
		output: ByteArray, outOffset: Int, message: ByteArray,
		messageOffset: Int
	) { // Setup
		// There are three cases. If no block is held yet, message becomes the only block. If
		// messageOffset is 0, the held-back block is the final one and only the counter moves.
		// Otherwise the held-back block is compressed normally and message becomes the final
		// block.
		if (messageWords == null) {
			messageWords = StateCodec.decode(message, 0)
		} else if (messageOffset == 0) {
			mCounter.increment()
		} else {
			compress(message, 0)
		}

		// get message position
		val position = mCounter.add(messageOffset)
		// position is the counter plus messageOffset, split into low and high 64-bit words.
		val positionLo = position.lo
		val positionHi = position.hi

		// last-node flag
		val flag = if (isLastNode) -0x1L else 0x0L
		h.copyInto(
			v
		)
		IV.copyInto(
			v,
			h.size,
			0,
			4
		)
		// flag is all ones only when isLastNode holds, so v[15] changes only for a last node.
		v[12] = positionLo xor IV[4]
		v[13] = positionHi xor IV[5]
		// Inverting IV[6] applies the final-block flag, which is an XOR with all ones.
		v[14] = IV[6].inv()
		v[15] = flag xor IV[7]

		// rounds
		val sigma = sigma()
		// These are the same twelve rounds as in compress. A change to one copy of the G steps
		// must be made in both, or streamed and final blocks would be mixed differently.
		for (round in 0 until 12) {
			// G0
			val sg = sigma[round]
			var x1 = messageWords!![sg[0].toInt()]
			var y1 = messageWords!![sg[1].toInt()]
			var t = v[0] + v[4] + x1
			var d = (v[12] xor t).rotateRight(32)
			var c = v[8] + d
			var b = (v[4] xor c).rotateRight(24)
			v[0] = t + b + y1
			v[12] = (d xor v[0]).rotateRight(16)
			v[8] = c + v[12]
			v[4] = (b xor v[8]).rotateRight(63)

			// G1
			x1 = messageWords!![sg[2].toInt()]
			y1 = messageWords!![sg[3].toInt()]
			t = v[1] + v[5] + x1
			d = (v[13] xor t).rotateRight(32)
			c = v[9] + d
			b = (v[5] xor c).rotateRight(24)
			v[1] = t + b + y1
			v[13] = (d xor v[1]).rotateRight(16)
			v[9] = c + v[13]
			v[5] = (b xor v[9]).rotateRight(63)

			// G2
			x1 = messageWords!![sg[4].toInt()]
			y1 = messageWords!![sg[5].toInt()]
			t = v[2] + v[6] + x1
			d = (v[14] xor t).rotateRight(32)
			c = v[10] + d
			b = (v[6] xor c).rotateRight(24)
			v[2] = t + b + y1
			v[14] = (d xor v[2]).rotateRight(16)
			v[10] = c + v[14]
			v[6] = (b xor v[10]).rotateRight(63)

			// G3
			x1 = messageWords!![sg[6].toInt()]
			y1 = messageWords!![sg[7].toInt()]
			t = v[3] + v[7] + x1
			d = (v[15] xor t).rotateRight(32)
			c = v[11] + d
			b = (v[7] xor c).rotateRight(24)
			v[3] = t + b + y1
			v[15] = (d xor v[3]).rotateRight(16)
			v[11] = c + v[15]
			v[7] = (b xor v[11]).rotateRight(63)

			// G4
			x1 = messageWords!![sg[8].toInt()]
			y1 = messageWords!![sg[9].toInt()]
			t = v[0] + v[5] + x1
			d = (v[15] xor t).rotateRight(32)
			c = v[10] + d
			b = (v[5] xor c).rotateRight(24)
			v[0] = t + b + y1
			v[15] = (d xor v[0]).rotateRight(16)
			v[10] = c + v[15]
			v[5] = (b xor v[10]).rotateRight(63)

			// G5
			x1 = messageWords!![sg[10].toInt()]
			y1 = messageWords!![sg[11].toInt()]
			t = v[1] + v[6] + x1
			d = (v[12] xor t).rotateRight(32)
			c = v[11] + d
			b = (v[6] xor c).rotateRight(24)
			v[1] = t + b + y1
			v[12] = (d xor v[1]).rotateRight(16)
			v[11] = c + v[12]
			v[6] = (b xor v[11]).rotateRight(63)

			// G6
			x1 = messageWords!![sg[12].toInt()]
			y1 = messageWords!![sg[13].toInt()]
			t = v[2] + v[7] + x1
			d = (v[13] xor t).rotateRight(32)
			c = v[8] + d
			b = (v[7] xor c).rotateRight(24)
			v[2] = t + b + y1
			v[13] = (d xor v[2]).rotateRight(16)
			v[8] = c + v[13]
			v[7] = (b xor v[8]).rotateRight(63)

			// G7
			x1 = messageWords!![sg[14].toInt()]
			y1 = messageWords!![sg[15].toInt()]
			t = v[3] + v[4] + x1
			d = (v[14] xor t).rotateRight(32)
			c = v[9] + d
			b = (v[4] xor c).rotateRight(24)
			v[3] = t + b + y1
			v[14] = (d xor v[3]).rotateRight(16)
			v[9] = c + v[14]
			v[4] = (b xor v[9]).rotateRight(63)
		}

		// mix
		for (index in 0 until 8) {
			h[index] = h[index] xor v[index] xor v[(index
					+ 8)]
		}
		// Writes digestLength bytes: whole little-endian words first, then the leftover bytes of
		// the next word. For example, length 20 gives two whole words (16 bytes), then 4 bytes of
		// h[2] at outOffset + 16.
		val digestLength = digestLength()
		val intermediate = digestLength % 8
		val outLength = digestLength / 8
		LittleEndianConverter.INSTANCE.writeLongs(h, output, outOffset, 0,
			outLength
		)
		if (intermediate != 0) {
			// trailing bytes of a partial last word
			LittleEndianConverter.INSTANCE.writeLong(
				h[outLength],
				output, outOffset + digestLength - intermediate,
				0, intermediate
			)
		}
	}

	/**
	 * Allocates exactly digestLength bytes and finishes into them, leaving the state consumed
	 * until reset.
	 */
	final override fun doFinal(message: ByteArray, messageOffset: Int): ByteArray {
		val output = ByteArray(digestLength())
		processBlock(output, 0, message, messageOffset)
		return output
	}

	/**
	 * Restores the state a fresh instance has. The h setup here must stay identical to the
	 * constructor's, or a reset instance would hash differently from a new one.
	 */
	final override fun reset() {
		super.reset()
		v.fill(0)

		val digestLength = digestLength()
		h[0] = IV[0] xor (
			(digestLength
					or (keyLength shl 8)
					or (fanout shl 16)
					or (depth shl 24)
					).toLong()
					or (leafLength.toLong() shl Integer.SIZE)
			)
		h[1] = IV[1] xor nodeOffset
		h[2] = IV[2] xor (nodeDepth or (innerHashLength shl 8)).toLong()
		h[3] = IV[3]
		if (salt == null) {
			h[4] = IV[4]
			h[5] = IV[5]
		} else {
			h[4] = IV[4] xor LittleEndianConverter.INSTANCE.readLong(salt!!, 0)
			h[5] = IV[5] xor LittleEndianConverter.INSTANCE.readLong(salt!!, 8)
		}
		if (personalization == null) {
			h[6] = IV[6]
			h[7] = IV[7]
		} else {
			h[6] = IV[6] xor
					LittleEndianConverter.INSTANCE.readLong(personalization!!, 0)
			h[7] = IV[7] xor
					LittleEndianConverter.INSTANCE.readLong(personalization!!, 8)
		}
		// The held-back block is zeroed before it is dropped, and the counter restarts so the next
		// message is counted from the beginning.
		if (messageWords != null) {
			messageWords!!.fill(0)
		}
		messageWords = null
		mCounter.reset()
	}

	/**
	 * Delegates to the cloning constructor, which clones v and h and copies the held-back words
	 * and the counter through their own copy helpers.
	 */
	override fun copy(): Blake2bCipher = Blake2bCipher(this)

	/**
	 * IV is shared by every instance and is only read, never written, by this class.
	 */
	companion object {
		// BLAKE2b initialization vector
		private val IV = longArrayOf(
			7640891576956012808L,
			-4942790177534073029L,
			4354685564936845355L,
			-6534734903238641935L,
			5840696475078001361L,
			-7276294671716946913L,
			2270897969802886507L,
			6620516959819538809L
		)
	}

	/**
	 * Cloning constructor
	 *
	 * @param from The original instance
	 */
	private constructor(from: Blake2bCipher) : super(from) {
		// Cloning of vectors
		v = from.v.clone()
		h = from.h.clone()
		// A held-back block is cloned and passed through StateCodec.copy, while null stays null,
		// so the copy still knows whether a block has arrived.
		messageWords = if (from.messageWords == null) null else StateCodec.copy(from.messageWords!!.clone())
		mCounter = from.mCounter.copy()
	}
}
