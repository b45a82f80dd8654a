package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Nothing reads a member of it, so it has no properties.
 */
@Serializable
class Launch

/**
 * The plugin's serializer of Launch, under the name that PartSerializer calls.
 */
object LaunchSerializer : KSerializer<Launch> by Launch.serializer()
