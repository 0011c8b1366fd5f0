package app.config

import app.logging.Logger
import app.json.JsonException
import app.json.JsonMapWriter
import java.util.function.BiFunction
import storage.KeyValueStore

/** Reads maps (of times in milliseconds, of flags...) that are stored as JSON objects in the app's preferences. */
object ConfigHolder {
  @JvmField
  val log: Logger = Logger.create(ConfigHolder::class.java)

  /**
   * Reads the JSON object stored under key and maps each of its names through read (which gets the
   * object and the name). Nothing stored, or text that is no JSON object, gives an empty map; names
   * whose value read can't give (null) are left out.
   */
  @JvmStatic
  fun <V> readMap(
    store: KeyValueStore,
    key: String,
    read: BiFunction<in JsonMapWriter, in String, *>
  ): HashMap<String, V> {
    val result = HashMap<String, V>()
    val text = store.getString(key) ?: return result
    val json = try {
      JsonMapWriter(text)
    } catch (e: JsonException) {
      log.error("Stored value of $key is no JSON object", e)
      return result
    }
    for (name in json.map.keys) {
      @Suppress("UNCHECKED_CAST")
      val value = read.apply(json, name) as V? ?: continue
      result[name] = value
    }
    return result
  }
}
