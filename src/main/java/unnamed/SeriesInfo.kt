package unnamed

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so serialized input must contain both.
 */
@Serializable
class SeriesInfo(
    val series: Series,
    val volumes: List<Volume>,
)
