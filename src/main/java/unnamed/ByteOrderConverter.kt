package unnamed

/**
 * Superclass of the byte order converters. Java subclasses pass null for the marker.
 */
abstract class ByteOrderConverter(@Suppress("UNUSED_PARAMETER") marker: Any?)
