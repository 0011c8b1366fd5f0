/*
 * Works over one list of RuleEntry items in two ways: as an Rx Function it returns or filters that
 * list by mode, and as a download callback it parses a weights file into a RuleTable and then
 * fetches or reuses one rule file per entry. The file holds a little-endian 4-byte JSON length,
 * then a JSON object mapping each name to a shape array, then little-endian floats for each name.
 * Any parse or rename failure leaves the model null, so no rule files are handled.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package dns.url

import app.booking2.Dispatcher
import app.crashshield.Analytics
import com.facebook.appevents.internal.FileDownloadTask.Callback as FileCallback
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Utils as RuleCache
import com.facebook.appevents.ml.ModelManager.TaskHandler as RuleEntry
import com.facebook.appevents.ml.Model as RuleTable
import com.facebook.appevents.ml.MTensor as RuleWeights
import app.screen.bindings.ContactSync
import app.util.Filter
import app.util4.CollectionUtils
import io.reactivex.rxjava3.functions.Function
import org.json.JSONObject
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.HashMap

class SlaveRuleLoader(val mode: Int, val slaves: List<RuleEntry>) : Function<Any, Any>, FileCallback {

	override fun apply(t: Any): Any {
		return when (mode) {
			0 -> slaves

			// Mode 1 needs t to be a List, and every mode other than 0 or 1 needs a Map.
			1 -> CollectionUtils.filter(slaves, Filter(t as List<*>, 6))
			else -> ContactSync.filterByKeys(t as Map<*, *>, slaves)
		}
	}

	override fun onComplete(file: File) {

		val slaves = slaves

		var weights: HashMap<String, RuleWeights?>? = null
		// If Analytics reports RuleCache disabled, parsing is skipped and no model is built.
		val crashing = Analytics.isDisabled(RuleCache::class.java)

		if (!crashing) {

			try {

				try {

					val inputStream = FileInputStream(file)
					// The buffer is sized from available(), which is taken as the whole file
					// length.
					val dataSize = inputStream.available()
					val bytes = ByteArray(dataSize)
					val dataInputStream = DataInputStream(inputStream)
					dataInputStream.readFully(bytes)
					dataInputStream.close()

					var offset = 0
					if (dataSize < 4) throw Exception()
					offset += 4

					val jsonLength: Int
					run {
						val bb = ByteBuffer.wrap(bytes, offset - 4, 4)
						bb.order(ByteOrder.LITTLE_ENDIAN)
						jsonLength = bb.int
					}

					// With dataSize 100 and jsonLength 60, the JSON fills bytes 4 to 63 and the
					// weights start at 64.
					if (dataSize < offset + jsonLength) throw Exception()
					val jsonObject = JSONObject(String(bytes, offset, jsonLength))
					offset += jsonLength

					val jsonNames = jsonObject.names()
					val keyList = Array(jsonNames.length()) { jsonNames.getString(it) }
					// Weight blocks are read in sorted key order, so the file must store them in
					// that order.
					if (keyList.size > 1) keyList.sort()

					var valid = true
					val temp2 = HashMap<String, RuleWeights?>()

					for (key in keyList) {
						key ?: continue
						val layerInfo = jsonObject.getJSONArray(key)
						var length = 1
						val layer = IntArray(layerInfo.length()) {
							val i = layerInfo.getInt(it)
							// The float count is the product of the dimensions, so a shape [3, 4]
							// needs 12 floats, which is 48 bytes.
							length *= i
							i
						}
						val w = RuleWeights(layer)
						val weightLength = length * 4
						if (dataSize < offset + weightLength) {
							// One truncated block discards all weights, not just that entry.
							valid = false
							break
						}
						val bb = ByteBuffer.wrap(bytes, offset, weightLength)
						bb.order(ByteOrder.LITTLE_ENDIAN)
						bb.asFloatBuffer().get(w.data, 0, length)
						temp2[key] = w
						offset += weightLength
					}

					if (valid) weights = temp2

				} catch(e: Exception) {
				}

			} catch(t: Throwable) {
				// Exception from the inner block is swallowed silently, while any other Throwable
				// is reported to Analytics.
				Analytics.handleThrowable(RuleCache::class.java, t)
			}
		}

		var renamedWeights: HashMap<String, RuleWeights?>? = null

		if (weights != null) {

			val temp = HashMap<String, RuleWeights?>()
			var valid = true

			val m = if(Analytics.isDisabled(RuleTable::class.java)) null else {
				var r: Map<String, String>? = null

				try {
					r = RuleTable.mapping
				} catch(t: Throwable) {
					Analytics.handleThrowable(RuleTable::class.java, t)
				}

				r
			}

			// Keys present in the mapping are renamed, and other keys are kept as they are. A key
			// that maps to null invalidates the whole set.
			for ((key, value) in weights) if (m != null && m.containsKey(key)) {
				val name = m[key]
				if (name == null) {
					valid = false
					break
				}
				temp[name] = value
			} else temp[key] = value

			if (valid) renamedWeights = temp
		}

		var model: RuleTable? = null

		if (renamedWeights != null)
			try { model = RuleTable(renamedWeights) } catch (e2: Exception) { /* in case of any crash, we ignore the model */ }


		if (model != null) for (weight in slaves) {

			// For useCase "A" and versionId 2, the rule file is named "A_2_rule".
			val ruleName = weight.useCase + '_' + weight.versionId + "_rule"
			val ruleDownloadCallback = Dispatcher(9, weight, model)

			val file2 = File(RuleCache.getMlDir(), ruleName)
			val ruleUrl = weight.ruleUri

			// A download runs only when a URI exists and the file is absent. Otherwise the
			// callback gets the local file directly, even when it does not exist.
			if (ruleUrl != null && !file2.exists()) FileDownloadTask(ruleUrl, file2, ruleDownloadCallback).execute()
			else ruleDownloadCallback.onComplete(file2)
		}
	}
}
