package content

import java.net.URL

/**
 * Parses the content read from a URL.
 */
interface ContentParser {
    fun parse(source: URL, text: String?): Any?
}
