package unnamed

import kotlinx.serialization.Serializable

/**
 * A missing variants field deserializes to an empty list.
 */
@Serializable
class VariantList(
    val variants: List<Variant> = listOf(),
)
