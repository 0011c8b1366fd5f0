package He

import java.io.InputStream

/** One message of a stream: its framed bytes. */
open class Message(@JvmField val payload: InputStream)
