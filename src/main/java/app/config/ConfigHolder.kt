package app.config

import app.logging.Logger3
import app.support.SharedPreferencesStore
import org.json.JSONException
import org.json.JSONObject
import java.util.function.BiFunction

/** Reads maps of times (in milliseconds) that are stored as JSON objects in the app's preferences. */
object ConfigHolder {
  @JvmField
  val log: Logger3 = Logger3.create(ConfigHolder::class.java)

  /**
   * Reads the JSON object stored under key and maps each of its keys through read (which gets the
   * object and the key). Nothing stored, or text that is no JSON object, gives an empty map; keys
   * whose value read can't give (null) are left out.
   */
  @JvmStatic
  fun readMap(
    store: SharedPreferencesStore,
    key: String,
    read: BiFunction<JSONObject, String, *>
  ): HashMap<String, Long> {
    val result = HashMap<String, Long>()
    val text = store.getString(key) ?: return result
    val json = try {
      JSONObject(text)
    } catch (e: JSONException) {
      log.error("Stored value of $key is no JSON object", e)
      return result
    }
    for (name in json.keys()) {
      val value = read.apply(json, name) as Long? ?: continue
      result[name] = value
    }
    return result
  }
}
