/*
 * Holds an optional CipherHeader, serialized through EDRMSerializer under the name drm.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
internal class DrmHolder(@Serializable(with = EDRMSerializer::class) val drm: CipherHeader?)
