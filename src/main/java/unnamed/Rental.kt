package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Nothing reads a member of it, so it has no properties.
 */
@Serializable
class Rental

/**
 * The plugin's serializer of Rental, under the name that PartSerializer calls.
 */
object RentalSerializer : KSerializer<Rental> by Rental.serializer()
