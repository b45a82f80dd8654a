/*
 * Serializable wrapper for a spine list; a missing spine decodes as empty.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
internal class SpineHolder(val spine: List<VariantList> = emptyList())
