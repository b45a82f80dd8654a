package unnamed

import kotlinx.serialization.Serializable

/**
 * Version defaults to 0, but iv has no default and is required.
 */
@Serializable
class CipherHeader(
    val version: Int = 0,
    val iv: ByteArray,
)
