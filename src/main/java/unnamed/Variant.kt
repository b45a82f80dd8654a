package unnamed

import kotlinx.serialization.Serializable

/**
 * Nothing reads a member of it, so it has no properties.
 */
@Serializable
class Variant
