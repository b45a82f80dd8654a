package unnamed

/**
 * Superclass of the byte order converters.
 */
abstract class ByteOrderConverter
