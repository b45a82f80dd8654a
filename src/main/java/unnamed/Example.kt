package unnamed

import kotlinx.serialization.json.Json

/**
 * The library's start: decodes a series list page, then prints BLAKE2b-512 of "abc".
 */
fun main() {
    val page = Json.decodeFromString(
        SeriesListHolder.serializer(),
        """{"seriesList": {"series": [
            {"slug": "first", "title": "The First Series", "cover": {"coverUrl": "https://example.com/1.jpg"}},
            {"slug": "second", "title": "The Second Series", "cover": null}
        ], "nextPageToken": "page-2"}}""",
    )
    page.seriesList.series.forEach { println(it.title) }
    println("next page: " + page.seriesList.nextPageToken)

    val blake2b = Blake2bCipher("BLAKE2b", 64, false, 0, 1, 1, 0, 0L, 0, 0, null, null)
    blake2b.update("abc".toByteArray())
    println("BLAKE2b-512(\"abc\"): " + blake2b.digest().joinToString("") { "%02x".format(it) })
}
