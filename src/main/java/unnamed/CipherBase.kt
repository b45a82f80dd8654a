package unnamed

/**
 * The part of a BLAKE2 digest that takes the caller's bytes. Input is buffered in blocks of
 * blockSize, and each full block goes to compress. To finish, doFinal gets the buffer with its
 * unused tail zeroed and the count of bytes in it, and the state is reset.
 */
internal abstract class CipherBase {
	private val blockSize: Int
	private val digestLength: Int
	val isLastNode: Boolean
	val keyLength: Int
	val fanout: Int
	val depth: Int
	val leafLength: Int
	val nodeOffset: Long
	val nodeDepth: Int
	val innerHashLength: Int
	val salt: ByteArray?
	val personalization: ByteArray?

	/**
	 * Input not yet handed to compress, and the count of bytes in it
	 */
	private val buffer: ByteArray
	private var bufferLength: Int

	constructor(
		@Suppress("UNUSED_PARAMETER") algo: String,
		blockSize: Int,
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
	) {
		this.blockSize = blockSize
		this.digestLength = digestLength
		isLastNode = isFinalNode
		keyLength = keyLen
		this.fanout = fanout
		this.depth = depth
		this.leafLength = leafLength
		this.nodeOffset = nodeOffset
		this.nodeDepth = nodeDepth
		this.innerHashLength = innerHashLength
		this.salt = salt
		this.personalization = personalization
		buffer = ByteArray(blockSize)
		bufferLength = 0
	}

	/**
	 * Cloning constructor: the copy takes the parameters and the buffered bytes.
	 */
	constructor(from: CipherBase) {
		blockSize = from.blockSize
		digestLength = from.digestLength
		isLastNode = from.isLastNode
		keyLength = from.keyLength
		fanout = from.fanout
		depth = from.depth
		leafLength = from.leafLength
		nodeOffset = from.nodeOffset
		nodeDepth = from.nodeDepth
		innerHashLength = from.innerHashLength
		salt = from.salt
		personalization = from.personalization
		buffer = from.buffer.clone()
		bufferLength = from.bufferLength
	}

	fun digestLength(): Int = digestLength

	/**
	 * BLAKE2's message permutations, one row per round. Rounds 10 and 11 repeat rows 0 and 1.
	 */
	fun sigma(): Array<ByteArray> = SIGMA

	protected abstract fun compress(message: ByteArray, messageOffset: Int)

	protected abstract fun processBlock(output: ByteArray, outOffset: Int, message: ByteArray, messageOffset: Int)

	protected abstract fun doFinal(message: ByteArray, messageOffset: Int): ByteArray

	/**
	 * An independent object in the same running state.
	 */
	abstract fun copy(): CipherBase

	/**
	 * Drops the buffered bytes; subclasses reset their own state as well.
	 */
	open fun reset() {
		buffer.fill(0)
		bufferLength = 0
	}

	fun update(input: ByteArray) {
		var position = 0
		while (position < input.size) {
			val count = minOf(blockSize - bufferLength, input.size - position)
			input.copyInto(buffer, bufferLength, position, position + count)
			bufferLength += count
			position += count
			if (bufferLength == blockSize) {
				compress(buffer, 0)
				bufferLength = 0
			}
		}
	}

	fun digest(): ByteArray {
		buffer.fill(0, bufferLength)
		val output = doFinal(buffer, bufferLength)
		reset()
		return output
	}

	private companion object {
		private val SIGMA = arrayOf(
			byteArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15),
			byteArrayOf(14, 10, 4, 8, 9, 15, 13, 6, 1, 12, 0, 2, 11, 7, 5, 3),
			byteArrayOf(11, 8, 12, 0, 5, 2, 15, 13, 10, 14, 3, 6, 7, 1, 9, 4),
			byteArrayOf(7, 9, 3, 1, 13, 12, 11, 14, 2, 6, 5, 10, 4, 0, 15, 8),
			byteArrayOf(9, 0, 5, 7, 2, 4, 10, 15, 14, 1, 11, 12, 6, 8, 3, 13),
			byteArrayOf(2, 12, 6, 10, 0, 11, 8, 3, 4, 13, 7, 5, 15, 14, 1, 9),
			byteArrayOf(12, 5, 1, 15, 14, 13, 4, 10, 0, 7, 6, 3, 9, 2, 8, 11),
			byteArrayOf(13, 11, 7, 14, 12, 1, 3, 9, 5, 0, 15, 4, 8, 6, 2, 10),
			byteArrayOf(6, 15, 14, 9, 11, 3, 0, 8, 12, 2, 13, 7, 1, 4, 10, 5),
			byteArrayOf(10, 2, 8, 4, 7, 6, 1, 5, 15, 11, 9, 14, 3, 12, 13, 0),
			byteArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15),
			byteArrayOf(14, 10, 4, 8, 9, 15, 13, 6, 1, 12, 0, 2, 11, 7, 5, 3)
		)
	}
}
