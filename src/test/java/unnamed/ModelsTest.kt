package unnamed

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class ModelsTest {
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun seriesListPageFromJsonAndBack() {
        val json = """{"seriesList":{"series":[{"slug":"a","title":"Series A","cover":{"coverUrl":"https://a/1.jpg"}},""" +
            """{"slug":"b","title":"Series B","cover":null}],"nextPageToken":"next"}}"""
        val page = Json.decodeFromString(SeriesListHolder.serializer(), json).seriesList
        assertEquals(listOf("a", "b"), page.series.map { it.slug })
        assertEquals(listOf("Series A", "Series B"), page.series.map { it.title })
        assertEquals("https://a/1.jpg", page.series[0].cover!!.coverUrl)
        assertNull(page.series[1].cover)
        assertEquals("next", page.nextPageToken)
        assertEquals(json, Json.encodeToString(SeriesListHolder.serializer(), SeriesListHolder(page)))
    }

    @Test
    fun seriesDetailsFromJsonAndBack() {
        val json = """{"series":{"slug":"s","title":"Series","cover":{"coverUrl":null}},"volumes":[{"parts":[""" +
            """{"slug":"p1","title":"Part 1","launch":{},"number":1,"preview":true,"rental":null},""" +
            """{"slug":"p2","title":"Part 2","launch":null,"number":null,"preview":false,"rental":{}}],""" +
            """"volume":{"creators":["Author","Artist"],"owned":false}}]}"""
        val details = Json.decodeFromString(SeriesInfo.serializer(), json)
        assertEquals("Series", details.series.title)
        val volume = details.volumes.single()
        assertEquals(listOf("p1", "p2"), volume.parts.map { it.slug })
        assertEquals(listOf(1, null), volume.parts.map { it.number })
        assertEquals(listOf(true, false), volume.parts.map { it.preview })
        assertEquals(listOf(true, false), volume.parts.map { it.launch != null })
        assertEquals(listOf(false, true), volume.parts.map { it.rental != null })
        assertEquals(listOf("Author", "Artist"), volume.volume!!.creators)
        assertEquals(false, volume.volume!!.owned)
        assertEquals(json, Json.encodeToString(SeriesInfo.serializer(), details))
    }

    @Test
    fun drmHeaderFromProtoBufAndBack() {
        // Field 1 holds the header: version at its field 1, iv at its field 3.
        val message = bytes(0x0A, 0x08, 0x08, 0x02, 0x1A, 0x04, 1, 2, 3, 4)
        val header = ProtoBuf.decodeFromByteArray(DrmHolder.serializer(), message).drm!!
        assertEquals(2, header.version)
        assertArrayEquals(bytes(1, 2, 3, 4), header.iv)
        assertArrayEquals(message, ProtoBuf.encodeToByteArray(DrmHolder.serializer(), DrmHolder(header)))
    }

    @Test
    fun e4pqsWrapperFromProtoBufAndBack() {
        val message = bytes(0x08, 1, 0x12, 2, 9, 9, 0x1A, 1, 7, 0x22, 3, 1, 2, 3, 0x28, 3, 0x30, 0xAC, 0x02)
        val wrapper = ProtoBuf.decodeFromByteArray(E4PQSWrapperSerializer.INSTANCE, message) as E4PQSWrapper
        assertEquals(1, wrapper.type)
        assertArrayEquals(bytes(9, 9), wrapper.iv)
        assertArrayEquals(bytes(7), wrapper.checksum)
        assertArrayEquals(bytes(1, 2, 3), wrapper.data)
        assertEquals(3, wrapper.dataType)
        assertEquals(300, wrapper.dictChecksum)
        assertArrayEquals(message, ProtoBuf.encodeToByteArray(E4PQSWrapperSerializer.INSTANCE, wrapper))
    }

    @Test
    fun spineFromProtoBufAndBack() {
        // Two links at field 1: one with two variants, one with one.
        val message = bytes(0x0A, 4, 0x0A, 0, 0x0A, 0, 0x0A, 2, 0x0A, 0)
        val spine = ProtoBuf.decodeFromByteArray(SpineHolder.serializer(), message)
        assertEquals(listOf(2, 1), spine.spine.map { it.variants.size })
        assertArrayEquals(message, ProtoBuf.encodeToByteArray(SpineHolder.serializer(), spine))
    }

    @Test
    fun absentRequiredElementsThrow() {
        assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(SeriesItemSerializer.INSTANCE, """{"title":"T","cover":null}""")
        }
        // ProtoBuf fails on an absent bytes field before the constructor runs, so JSON carries this case.
        assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(EDRMSerializer.INSTANCE, """{"version":2}""")
        }
        assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(VolumeSerializer.INSTANCE, """{"parts":[]}""")
        }
    }

    @Test
    fun absentOptionalElementsTakeTheirDefaults() {
        val wrapper = ProtoBuf.decodeFromByteArray(E4PQSWrapperSerializer.INSTANCE, ByteArray(0)) as E4PQSWrapper
        assertEquals(listOf(0, 0, 0), listOf(wrapper.type, wrapper.dataType, wrapper.dictChecksum))
        assertEquals(listOf(0, 0, 0), listOf(wrapper.iv.size, wrapper.checksum.size, wrapper.data.size))
        assertArrayEquals(ByteArray(0), ProtoBuf.encodeToByteArray(E4PQSWrapperSerializer.INSTANCE, wrapper))

        val header = ProtoBuf.decodeFromByteArray(DrmHolder.serializer(), bytes(0x0A, 3, 0x1A, 1, 5)).drm!!
        assertEquals(0, header.version)
        assertEquals(0, ProtoBuf.decodeFromByteArray(SpineHolder.serializer(), bytes(0x0A, 0)).spine.single().variants.size)

        // Defaults are left out unless the format asks for them.
        val volume = Json.decodeFromString(VolumeSerializer.INSTANCE, """{"volume":null}""") as Volume
        assertEquals(0, volume.parts.size)
        assertEquals("""{"volume":null}""", Json.encodeToString(VolumeSerializer.INSTANCE, volume))
        assertEquals("""{"parts":[],"volume":null}""", Json { encodeDefaults = true }.encodeToString(VolumeSerializer.INSTANCE, volume))
    }

    @Test
    fun explicitNullIsAcceptedForNullableRequiredElements() {
        assertNull((Json.decodeFromString(CoverSerializer.INSTANCE, """{"coverUrl":null}""") as Cover).coverUrl)
        assertNull((Json.decodeFromString(VolumeSerializer.INSTANCE, """{"parts":[],"volume":null}""") as Volume).volume)
        val info = Json.decodeFromString(VolumeInfoSerializer.INSTANCE, """{"creators":null,"owned":null}""") as VolumeInfo
        assertNull(info.creators)
        assertNull(info.owned)
    }
}
