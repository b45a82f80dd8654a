/*
 * Wraps a SeriesList so that it is serialized through SeriesListSerializer.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
internal class SeriesListHolder(
		@Serializable(with = SeriesListSerializer::class) val seriesList: SeriesList
)
